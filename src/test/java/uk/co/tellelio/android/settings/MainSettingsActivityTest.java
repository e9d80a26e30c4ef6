/*
 * Drives MainSettingsActivity through two pages: the account page, where the user logs out, and
 * the debug page, which shows the endpoints and advertising id. Each page opens on a click and
 * needs the main looper idled before its views can be found.
 */
package uk.co.tellelio.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest extends AppScreenTest {

    @Test
    public void theAccountPageLogsOut() {
        logInToApp();
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();

        activity.findViewById(R.id.layout_account).performClick();
        // Idling lets the account page attach, so the logout button exists for the next lookup.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.premium_logout_btn).performClick();

        // The login state is checked right after the click with no idling, so logout must take
        // effect within the click.
        assertFalse(appUser().isLoggedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_logout_btn).getVisibility());
    }

    @Test
    public void theDebugPageShowsTheEndpointsAndAnEmptyAdvertisingId() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();

        activity.findViewById(R.id.txt_debug).performClick();
        shadowOf(activity.getMainLooper()).idle();

        // No advertising id is available here, so the label is followed by an empty value.
        assertEquals("Advertising id: ", text(activity, R.id.txt_device_idfa));
        // All three endpoints show server.url(), because one test server serves the auth, content
        // and preference APIs.
        assertEquals("Auth API: " + server.url(), text(activity, R.id.txt_auth_endpoint));
        assertEquals("Content API: " + server.url(), text(activity, R.id.txt_content_endpoint));
        assertEquals("Preference API: " + server.url(), text(activity, R.id.txt_prefs_endpoint));
    }

    /**
     * Throws ClassCastException when the view is not a TextView, and NullPointerException when the
     * id is not found.
     */
    private static String text(MainSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
