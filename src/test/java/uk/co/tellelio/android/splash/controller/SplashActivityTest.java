/*
 * Checks SplashActivity's routing: a fresh install goes to OnboardingActivity, and after the
 * welcome is closed, a second splash launch goes to NavStreamActivity. splashOpens answers the
 * server-address dialog the splash shows in this build, pointing all three address fields at the
 * local test server before confirming. It then waits for the next started activity and consumes
 * it.
 */
package uk.co.tellelio.android.splash.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppScreenTest {

    /** Starts the splash screen, answers its test-build mock-server dialog; what it opens next. */
    private Intent splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog must be the one shown during setup, or the cast to AlertDialog fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String address = "127.0.0.1:" + server.port();
        for (int field : new int[] {R.id.content_ip_address, R.id.prefs_ip_address, R.id.auth_ip_address}) {
            ((EditText) dialog.findViewById(field)).setText(address);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek waits without consuming, and get then consumes, so the second call to splashOpens
        // sees only its own launch.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void routesAFreshInstallToOnboardingAndThenTheReturningUserToTheStream() {
        Intent first = splashOpens();
        assertEquals(OnboardingActivity.class.getName(), first.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, first).setup().get();
        onboarding.findViewById(R.id.btn_get_started_register).performClick();
        // Idling between the clicks lets the work posted by the first click run before the close
        // button is pressed.
        shadowOf(onboarding.getMainLooper()).idle();
        onboarding.findViewById(R.id.btn_close).performClick(); // skips registration, ends the welcome
        shadowOf(onboarding.getMainLooper()).idle();

        // The second splash reads the state left by the finished onboarding and routes elsewhere.
        assertEquals(NavStreamActivity.class.getName(), splashOpens().getComponent().getClassName());
    }
}
