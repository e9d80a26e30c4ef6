/*
 * Shows the credits layout under a titled action bar with Up navigation. The screen slides in
 * right-to-left when created and slides out left-to-right when the user leaves by Back or Up.
 * Tracking starts in onStart and stops in onStop.
 */
package uk.co.tellelio.android.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.TMGActivity;
import uk.co.tellelio.android.util.Util;

public class CreditsActivity extends TMGActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Toast.makeText(this, "Release by example_user", Toast.LENGTH_LONG).show();
        // Runs before super.onCreate, so this setup happens ahead of the base activity's own.
        Util.configureWebtrendsForContext(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits_activity);

        getActionBar().setTitle(R.string.credits_label);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after the back handling so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = true;

        switch (item.getItemId()) {

            // Up finishes the activity; any other item goes to the base class, and its answer is
            // returned.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Util.startEasyTracker(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Util.stopEasyTracker(this);
    }
}
