/*
 * Opens AboutActivity logged out and then logged in, checking that the delete-account button goes
 * from hidden to shown and checking the version text. Each call to open launches a new activity,
 * so the second one reflects the login.
 */
package uk.co.tellelio.android.settings.about.controller;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppScreenTest {

    private static AboutActivity open() {
        return launched(AboutActivity.class, AboutActivity::launch);
    }

    @Test
    public void showsTheVersionAndOffersASignedInUserAccountDeletion() {
        assertEquals(View.GONE, open().findViewById(R.id.btn_delete_account).getVisibility());

        logInToApp();
        AboutActivity activity = open();

        // The exact text is compared, so it must match the build's version values and builder
        // line.
        assertEquals("8.7.7 [910] (80707000)\nRelease by Example Builder",
                ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete_account).getVisibility());
    }
}
