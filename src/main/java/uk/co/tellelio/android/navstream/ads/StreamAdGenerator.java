/*
 * Supplies the stream's ad slots to the shared AdGenerator machinery. Each generator gets its own
 * StreamAdCache built from the remote config. prepAdSlot registers a slot by id and position. The
 * overrides below give the base class neighbour preloading, the request targeting and the slot
 * aspect ratio.
 */
package uk.co.tellelio.android.navstream.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.app.ads.AdGenerator;
import uk.co.tellelio.android.app.ads.AdInfo;
import uk.co.tellelio.android.app.ads.AdRequestBuilder;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.app.ads.StreamAdCache;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

public final class StreamAdGenerator extends AdGenerator {

    public StreamAdGenerator(DisplayMetrics metrics, RemoteConfig config, GdprLocalStorage storage, NetworkStateDetector networkStateDetector, UserManager user) {
        super(metrics, config, new StreamAdCache(config), storage, networkStateDetector, user);
    }

    public final void prepAdSlot(String id, int position) {
        // Wraps the id in a StreamAdInfo so the cached entry carries the stream's own info type.
        this.addToCache(id, position, new StreamAdInfo(id));
    }

    @Override protected void checkAndLoadAdjacentAds(final Context context, final AdViewWrapper wrapper) {
        // The previous slot is checked before the next one.
        checkAndPreloadPreviousAd(context, wrapper);
        checkAndPreloadNextAd(context, wrapper);
    }

    @Override
    protected AdRequestBuilder getAdRequest(final PublisherAdView view, final AdViewWrapper wrapper, final String adUnit) {
        final AdRequestBuilder builder = AdRequestBuilder.create(view);
        // Ad type and content URL are fixed for every stream request. Section uid and position
        // come from the wrapper, and the zone passed with the ad unit is looked up from the same
        // section uid.
        builder.setSectionUid(wrapper.info().sectionUid())
                .setDeviceAndModel()
                .setAdType("index")
                .setAppVersion()
                .setAdPosition(wrapper.position())
                .setAdUnitId(adUnit, lookupDfpZone(wrapper.info().sectionUid()))
                .setContentURL("https://www.tellelio.co.uk");
        return builder;
    }

    @Override
    protected final float aspectRatio() {
        return config().streamAdAspectRatio();
    }

    private class StreamAdInfo extends AdInfo {
        StreamAdInfo(String i) { super(i); }
    }
}
