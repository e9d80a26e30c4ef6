/*
 * Walks through the privacy-policy screen, launched for a result with true as its flag. Back alone
 * does not close it. The configure page shows a switch per consent, each writing straight to the
 * screen's store. Accepting returns RESULT_OK and finishes the screen.
 */
package uk.co.tellelio.android.app.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest extends AppScreenTest {

    @Test
    public void storesTheConsentsSetAndMustBeAccepted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyActivity.Companion.launch(host, 6001, true);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        activity.onBackPressed();
        // Before acceptance, Back leaves the screen open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnConfigure).performClick();
        // The configure page appears on a later looper pass, so the looper is idled before its
        // switches are looked up.
        shadowOf(activity.getMainLooper()).idle();
        Switch ads = activity.findViewById(R.id.adsSwitch);
        assertTrue(ads.isChecked());
        ads.performClick();
        assertFalse(activity.getStore().isGdprEnabled(GdprLocalStorage.Advertising));
        // Turning the advertising switch off changes only that consent; the others stay enabled.
        assertTrue(activity.getStore().isGdprEnabled(GdprLocalStorage.Outbrain));

        // Back from the configure page returns to the page with the accept button, again after a
        // looper pass.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.btnAccept).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
