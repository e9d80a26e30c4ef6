/*
 * Tests the network state detector through the connectivity broadcasts its registered receiver
 * handles. It starts with no network and goes online once the network returns and the probe is
 * answered. It goes offline again when the network goes, and its subscriber sees false, true,
 * false.
 */
package uk.co.tellelio.android.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.common.RxSchedulersImpl;
import uk.co.tellelio.corelib.StandInServerTest;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateDetectorTest extends StandInServerTest {

    @Test
    public void goesOnlineWhenTheProbeAnswersAndOfflineWhenTheNetworkGoes() {
        // Made with no network, the detector is offline and probes nothing until the network comes
        // (a probe started at once could answer before the subscription below).
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept, so it can be restored later as the network coming back.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetworkStateDetector detector = new NetworkStateDetector(context, new RxSchedulersImpl(), false);
        detector.registerReceiver(context);
        List<Boolean> told = new ArrayList<>();
        detector.monitorStatus().subscribe(told::add);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Changing the shadow alone triggers nothing; the CONNECTIVITY_ACTION broadcast is what
        // the registered receiver reacts to.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", false));
        idleUntil(detector::isOnline);
        // The type comes from the restored NetworkInfo, which here is mobile.
        assertEquals(ConnectivityManager.TYPE_MOBILE, detector.networkType());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        // The wait counts values rather than polling isOnline, because three values mean the
        // offline change has been delivered to the subscriber.
        idleUntil(() -> told.size() == 3);

        assertFalse(detector.isOnline());
        // Offline, the network type is given as -1.
        assertEquals(-1, detector.networkType());
        // The first false is the value the subscriber gets on subscribing while offline, before
        // any broadcast.
        assertEquals(List.of(false, true, false), told);
    }
}
