/*
 * Runs the periodic check-in for a logged-in account and checks the subscription state it leaves,
 * once for an entitled account and once for one without entitlement. checkIn creates the account
 * on the test server, stores its refresh token in the app, sends the check-in broadcast and runs
 * the CheckInService it starts. considerPeriodicCheckin must return true before the run and false
 * after it.
 */
package uk.co.tellelio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.tellelio.android.LegacyServerTest;

public class CheckInServiceTest extends LegacyServerTest {

    /** Logs the account in as the app stores it, then runs the periodic check-in as HomeActivity asks for it. */
    private void checkIn(String email, boolean entitled) {
        server.accounts().addAccount(email, "secret", null, null, entitled);
        // issueCredentials returns a JSON object, and only its refreshToken field is kept.
        app.setRefreshToken(server.accounts().issueCredentials(server.accounts().loginByEmail(email, "secret"), null)
                .get("refreshToken").getAsString());
        assertTrue(app.considerPeriodicCheckin());

        app.sendBroadcast(new Intent("uk.co.tellelio.android.services.PERIODIC_CHECKIN_INTENT").setPackage(app.getPackageName()));
        // Idling delivers the broadcast, so the service its receiver starts has been recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkIn = shadowOf(app).getNextStartedService();
        assertEquals(CheckInService.class.getName(), checkIn.getComponent().getClassName());
        // The recorded intent is run directly through handleIntent on the test thread.
        Robolectric.buildIntentService(CheckInService.class, checkIn).create().handleIntent();
        assertFalse(app.considerPeriodicCheckin());
    }

    @Test
    public void checkInKeepsASubscriberSubscribed() {
        app.setSubscriptionState(1);
        checkIn("subscriber@example.com", true);

        // The state is awaited rather than asserted, moving here from 1 to 4.
        await(() -> app.getSubscriptionState() == 4);
    }

    @Test
    public void checkInEndsTheSubscriptionOfAUserWithoutOne() {
        app.setSubscriptionState(4);
        checkIn("lapsed@example.com", false);

        // Here the state moves from 4 to 5.
        await(() -> app.getSubscriptionState() == 5);
    }
}
