/*
 * Builds ads for the stream by filling in the hooks of the shared AdGenerator base. The
 * constructor gives the base its own StreamAdCache built from the remote config. prepAdSlot
 * registers a section's slot at a list position in that cache. When an ad is handled, the base
 * asks this class for the aspect ratio, which neighbouring ads to preload and how to build the
 * request for a given view.
 */
package uk.co.tellelio.android.stream.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.app.ads.AdGenerator;
import uk.co.tellelio.android.app.ads.AdInfo;
import uk.co.tellelio.android.app.ads.AdRequestBuilder;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.app.ads.StreamAdCache;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;

public final class StreamAdGenerator extends AdGenerator {

    public StreamAdGenerator(DisplayMetrics displayMetrics, RemoteConfig remoteConfig,
            GdprLocalStorage gdprLocalStorage, NetworkStateDetector networkStateDetector) {
        super(displayMetrics, remoteConfig, new StreamAdCache(remoteConfig), gdprLocalStorage,
                networkStateDetector);
    }

    @Override
    protected final float aspectRatio() {
        return config().streamAdAspectRatio();
    }

    /**
     * Preloads the ad before the current one, then the one after it.
     */
    @Override
    protected void checkAndLoadAdjacentAds(Context context, AdViewWrapper adViewWrapper) {
        checkAndPreloadPreviousAd(context, adViewWrapper);
        checkAndPreloadNextAd(context, adViewWrapper);
    }

    @Override
    protected AdRequestBuilder getAdRequest(PublisherAdView adView, AdViewWrapper adViewWrapper,
            String dfpAdUnitPath) {
        AdRequestBuilder builder = AdRequestBuilder.create(adView);
        // The section uid sets the request's section and also selects the zone looked up for the
        // unit path; the ad type is always "index".
        builder.setSectionUid(adViewWrapper.info().sectionUid())
                .setDeviceAndModel()
                .setAdType("index")
                .setAppVersion()
                .setAdPosition(adViewWrapper.position())
                .setAdUnitId(dfpAdUnitPath,
                        lookupDfpZone(adViewWrapper.info().sectionUid()));
        return builder;
    }

    public final void prepAdSlot(String sectionUid, int position){
        addToCache(sectionUid, position, new StreamAdInfo(sectionUid));
    }

    private class StreamAdInfo extends AdInfo{

        StreamAdInfo(String sectionUid) {
            super(sectionUid);
        }
    }
}
