/*
 * Drives the login and registration screen against the server through the app, opened the way the
 * settings screen opens it: a plain host activity calls the launch method, and the intent it
 * started for a result builds the screen under test. Accounts are created on the server with
 * newUser and account before anything is typed. Each test then idles the main looper until the
 * server's answer shows up as a finish, a dialog or a fragment change.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.app.ui.SignUpInputField;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest extends AppScreenTest {

    /** The login or registration screen as the settings screen opens it. */
    private LoginRegisterActivity open(boolean register) {
        return screen(register).get();
    }

    /**
     * The controller is returned rather than the activity, so that a test can recreate the screen
     * as a rotation would.
     */
    private ActivityController<LoginRegisterActivity> screen(boolean register) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (register) {
            LoginRegisterActivity.launchRegistrationFromActivity(host, "settings");
        } else {
            LoginRegisterActivity.launchLoginFromActivity(host, "settings", 5479);
        }
        return Robolectric.buildActivity(LoginRegisterActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
    }

    private static void type(Activity activity, int field, String text) {
        ((SignUpInputField) activity.findViewById(field)).setText(text);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog yields null rather than its old text.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : null;
    }

    /**
     * Returns while the request is still running; callers must idle until its outcome shows.
     */
    private LoginRegisterActivity logIn(int user, String password) {
        LoginRegisterActivity activity = open(false);
        type(activity, R.id.input_email, email(user));
        type(activity, R.id.input_password, password);
        activity.findViewById(R.id.txt_log_in_button).performClick();
        return activity;
    }

    @Test
    public void logsInAndReturnsOk() {
        int user = newUser();
        account(user, false);

        LoginRegisterActivity activity = logIn(user, "secret");

        // Login runs asynchronously, so the test waits for the screen to finish before it checks
        // the result code and the activity's user manager.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.userManager.isLoggedIn());
    }

    @Test
    public void aRotatedLoginScreenKeepsItsOnePage() {
        ActivityController<LoginRegisterActivity> screen = screen(false);

        // Recreating restores fragments from saved state; the screen must not add its login page
        // again on top of the restored one.
        screen.recreate();

        assertEquals(1, screen.get().getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(screen.get().findViewById(R.id.txt_log_in_button));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        int user = newUser();
        account(user, false);

        LoginRegisterActivity activity = logIn(user, "not it");

        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.login_alert_invalid_credentials_message), dialogText(android.R.id.message));
        assertTrue(!activity.isFinishing() && !activity.userManager.isLoggedIn());
    }

    @Test
    public void registeringAnExistingEmailOffersItsLogin() {
        int user = newUser();
        account(user, false);
        LoginRegisterActivity activity = open(true);
        type(activity, R.id.input_first_name, "Ann");
        type(activity, R.id.input_last_name, "Lee");
        type(activity, R.id.input_email, email(user));
        type(activity, R.id.input_password, "password1");

        activity.findViewById(R.id.txt_sign_up_button).performClick();

        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.registration_email_already_exist_err), dialogText(android.R.id.message));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        SignUpInputField loginEmail = (SignUpInputField) activity.getSupportFragmentManager()
                .findFragmentByTag("SignupLoginFragment").getView().findViewById(R.id.input_email);
        assertEquals(email(user), loginEmail.getText());
    }
}
