package uk.co.tellelio.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.premium_logout_btn).performClick();

        assertFalse(appUser().isLoggedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_logout_btn).getVisibility());
    }
}
