/*
 * Checks that the contact screen's email button starts an intent wrapping a mailto SENDTO intent,
 * and that the phone button starts a dial intent for the number in resources. Before the clicks,
 * the shadow package manager is given a resolver for each intent and the network country is set to
 * gb; these are the conditions the buttons are tested under.
 */
package uk.co.tellelio.android.settings.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.AppScreenTest;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends AppScreenTest {

    @Test
    public void emailsAndDialsUs() {
        ContactActivity activity = launched(ContactActivity.class, ContactActivity::launch);
        String address = activity.getString(R.string.contact_us_email);
        // The number is wrapped with the tel scheme, and the whole Uri is compared with the dial
        // intent's data further down.
        Uri ukNumber = Uri.fromParts("tel", activity.getString(R.string.unhappy_feedback_call_number), null);
        // An email app and a dialler are installed; the network is British.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null)), new ResolveInfo());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, ukNumber), new ResolveInfo());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("gb");

        activity.findViewById(R.id.contact_email_button).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, so the mail intent is read
        // from there.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals(Uri.fromParts("mailto", address, null), send.getData());
        // EXTRA_EMAIL holds exactly one address, the one from resources.
        assertArrayEquals(new String[] {address}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        activity.findViewById(R.id.contact_phone_button).performClick();
        // The dial intent is started directly rather than wrapped.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(ukNumber, dial.getData());
    }
}
