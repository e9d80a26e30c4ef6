/*
 * Drives the login screen through both of its routes, email with password and subscriber number
 * with postcode, against accounts that the shared screen test base sets up. Each test creates a
 * user, gives it an account with or without a subscription, fills the fields and presses login. It
 * then waits with idleUntil until a dialog appears or the screen is finishing. A reader without a
 * subscription is expected to see a dialog and, once its positive button is pressed, to get
 * RESULT_OK.
 */
package uk.co.tellelio.android.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppScreenTest {

    /** The login screen as its launcher starts it. */
    private LoginActivity open() {
        return launched(LoginActivity.class, LoginActivity::launch);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    @Test
    public void logsInByEmailAndTellsAReaderThereIsNoSubscription() {
        int user = newUser();
        // The flag is false, so login itself succeeds but the entitlements dialog is expected.
        account(user, false);
        LoginActivity activity = open();
        type(activity, R.id.username_input, email(user));
        type(activity, R.id.password_input, "secret");

        activity.findViewById(R.id.login_button).performClick();

        // Login completes asynchronously, so the test waits for a dialog instead of asserting
        // straight after the click.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.label_entitlements_error_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Login and subscription are separate outcomes here: the user is logged in even though the
        // dialog reports no subscription.
        assertTrue(appUser().isLoggedIn());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for isFinishing ensures the result code is read only after the dialog's button
        // has closed the screen.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void logsInASubscriberByTsNumberAndPostcode() {
        int user = newUser();
        account(user, true);
        LoginActivity activity = open();
        // Selecting this radio button makes login use the number and postcode fields; the number
        // is built from the user id, so user 7 gives TS7.
        activity.findViewById(R.id.rdo_ts_number_radio_btn).performClick();
        type(activity, R.id.ts_number, "TS" + user);
        type(activity, R.id.postcode, "AB1 2CD");

        activity.findViewById(R.id.login_button).performClick();

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // isPrintLogin records that this session came through the subscriber-number route.
        assertTrue(appUser().isPrintLogin());
    }
}
