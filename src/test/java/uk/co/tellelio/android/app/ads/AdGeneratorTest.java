/*
 * Checks how the ad generator hands out ads for stream slots, against the editorial stream loaded
 * from the server. Setup turns on test fill for publisher ad views, loads the stream and waits
 * until the network detector reports online, since no ad is given offline. loadedAd keeps idling
 * until the slot's ad appears, while adAfterLoads asks once, runs the queued main-looper work and
 * asks again, so a null from it means no ad is mapped. Teardown turns fill back off so other tests
 * see unfilled views.
 */
package uk.co.tellelio.android.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.content.AppGraphTest;

@RunWith(RobolectricTestRunner.class)
public class AdGeneratorTest extends AppGraphTest {

    @Before
    public void loadTheEditorialStream() {
        PublisherAdView.setFilledForTests(true);
        contentRepository.refreshAllEditorialContent();
        // Slots are looked up per section of the stream, so the stream must be loaded before any
        // ad is asked for.
        loaded(contentRepository.editorialStream());
        idleUntil(networkDetector::isOnline);
    }

    @After
    public void noFill() {
        PublisherAdView.setFilledForTests(false);
    }

    /** The slot's ad once loaded, asking (which starts the load) until it is. */
    private AdViewWrapper loadedAd(String sectionUid, int position) {
        // The first call starts the load and returns null; later calls return the wrapper once it
        // has loaded.
        idleUntil(() -> adGenerator.getAdForSlot(context, sectionUid, position) != null);
        return adGenerator.getAdForSlot(context, sectionUid, position);
    }

    /** The slot's ad after the loads that asking for it would start have ended. */
    private AdViewWrapper adAfterLoads(String sectionUid, int position) {
        adGenerator.getAdForSlot(context, sectionUid, position);
        shadowOf(Looper.getMainLooper()).idle();
        return adGenerator.getAdForSlot(context, sectionUid, position);
    }

    @Test
    public void theStreamMapsOneSlotPerSectionAdvertUntilTheAdsArePurged() {
        AdViewWrapper news = loadedAd("news", 1);
        assertEquals("news", news.locationId());

        assertNull(adAfterLoads("news", 2));
        assertNull(adAfterLoads("sport", 1)); // two articles: the layout's advert is not reached

        // Purging clears the views of wrappers already handed out, so the earlier news wrapper
        // loses its view, and the slot gives nothing afterwards.
        adGenerator.purgeAllAds();
        assertNull(news.adView());
        assertNull(adAfterLoads("news", 1));
    }

    @Test
    public void noAdIsGivenOffline() {
        loadedAd("news", 1);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and rerunning the check makes the detector report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        networkDetector.checkConnectivity();

        assertNull(adGenerator.getAdForSlot(context, "news", 1));
    }
}
