/*
 * Checks that the registration wall activity, started from a reg-wall register button, creates an
 * account on the test server from the filled sign-up fields, logs the app user in and finishes
 * with RESULT_OK.
 */
package uk.co.tellelio.android.browser.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.app.ui.SignUpInputField;

@RunWith(RobolectricTestRunner.class)
public class RegWallActivityTest extends AppScreenTest {

    /**
     * Fields are SignUpInputField views looked up by id; the cast fails if the id names another
     * kind of view.
     */
    private static void type(Activity activity, int field, String text) {
        ((SignUpInputField) activity.findViewById(field)).setText(text);
    }

    @Test
    public void itsRegisterButtonRegistersAndReturnsOk() {
        // The launch helper needs a host activity and a fragment attached to it, so a bare
        // FragmentActivity gets an empty fragment added with commitNow, which attaches it before
        // the call.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment wall = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(wall, "wall").commitNow();
        RegWallActivity.launchFromRegWallRegisterButton(host, wall, "news", "hard");
        // The activity is built from the intent the launch recorded, so it gets the same extras,
        // "news" and "hard", as when started from the wall.
        RegWallActivity activity = Robolectric.buildActivity(RegWallActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // A new user's email is used, so registration does not hit an existing account.
        String email = email(newUser());
        type(activity, R.id.input_first_name, "Ann");
        type(activity, R.id.input_last_name, "Lee");
        type(activity, R.id.input_email, email);
        type(activity, R.id.input_password, "password1");

        activity.findViewById(R.id.txt_sign_up_button).performClick();

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Logging in with the chosen password against the server proves the account was created
        // there.
        assertNotNull(server.accounts().loginByEmail(email, "password1"));
        assertTrue(appUser().isLoggedIn());
    }
}
