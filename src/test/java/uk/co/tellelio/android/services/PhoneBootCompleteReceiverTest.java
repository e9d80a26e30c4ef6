/*
 * Sends the boot-completed broadcast and, after idling the main looper so the broadcast is
 * delivered, checks that PhoneBootCompleteReceiver has set its static flag. The test has no base
 * class and uses no server.
 */
package uk.co.tellelio.android.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneBootCompleteReceiverTest {

    @Test
    public void bootCompletedSetsTheFlag() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PhoneBootCompleteReceiver.wasPhoneBootSucessful);
    }
}
