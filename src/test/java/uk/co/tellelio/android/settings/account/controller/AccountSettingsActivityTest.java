/*
 * Logs in, opens AccountSettingsActivity, taps logout and checks that the user is logged out and
 * that the login and logout buttons swap visibility.
 */
package uk.co.tellelio.android.settings.account.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest extends AppScreenTest {

    @Test
    public void logsOut() {
        logInToApp();
        AccountSettingsActivity activity = launched(AccountSettingsActivity.class, AccountSettingsActivity::launch);
        // Visibility is checked before the click, so the assertions below show that the click
        // changed it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_logout_btn).getVisibility());

        activity.findViewById(R.id.premium_logout_btn).performClick();
        shadowOf(activity.getMainLooper()).idle(); // ButterKnife's debounced clicks are enabled again

        assertFalse(appUser().isLoggedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_logout_btn).getVisibility());
    }
}
