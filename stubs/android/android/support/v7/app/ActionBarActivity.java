/*
 * Stand-in for appcompat's ActionBarActivity, which support library 28 no longer has: it was the
 * older name of AppCompatActivity, so it is that activity under its old name.
 */
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
