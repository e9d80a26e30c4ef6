/*
 * Builds ad requests for ad slots inside articles on top of AdGenerator, using an ArticleAdCache
 * created from the remote config. Callers first register each slot with prepAdSlot, which hands
 * the article id, the position and an ArticleAdInfo to addToCache. Later, getAdRequest reads that
 * info back from the slot's wrapper and fills an AdRequestBuilder with section, page, premium,
 * sponsored and content URL values. Loading around the current ad is limited to the next-ad
 * preload, and the slot's shape comes from the configured article aspect ratio.
 */
package uk.co.tellelio.android.browser.article.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import uk.co.tellelio.android.app.ads.AdGenerator;
import uk.co.tellelio.android.app.ads.AdInfo;
import uk.co.tellelio.android.app.ads.AdRequestBuilder;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.app.ads.ArticleAdCache;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleAdGenerator extends AdGenerator {


    public ArticleAdGenerator(DisplayMetrics metrics
            , RemoteConfig remoteConfig
            , GdprLocalStorage gdprLocalStorage
            , NetworkStateDetector detector
            , UserManager userManager) {
        super(metrics, remoteConfig, new ArticleAdCache(remoteConfig), gdprLocalStorage, detector, userManager);
    }

    @Override
    protected void checkAndLoadAdjacentAds(Context context, AdViewWrapper currentWrapper) {
        // Adjacent-ad loading here consists of the next-ad preload check alone.
        checkAndPreloadNextAd(context, currentWrapper);
    }

    @Override
    protected AdRequestBuilder getAdRequest(PublisherAdView adView, AdViewWrapper adInfo, String slotId) {
        final AdInfo adWrapperInfo = adInfo.info();

        // Every wrapper used here must carry an ArticleAdInfo, which prepAdSlot creates; any other
        // AdInfo stops the request with an exception instead of sending incomplete targeting.
        if (!(adWrapperInfo instanceof ArticleAdInfo)) {
            throw new IllegalStateException("Unexpected AdInfo subclass");
        }

        final ArticleAdInfo articleInfo = (ArticleAdInfo) adInfo.info();
        final String sectionUid = articleInfo.sectionUid();
        final String dfpZone = articleInfo.dfpZone();

        AdUtils.log("Dfp zone for sectionUid: %s is %s", sectionUid, dfpZone);

        // Without a dfp zone no ad can be requested
        if (dfpZone == null) {
            AdUtils.log("No dfp zone known for this section, not fetching ad");
            // Returning null means no request is built for this slot.
            return null;
        }

        AdRequestBuilder request = AdRequestBuilder.create(adView);
        // Each builder call adds one targeting value; setAdUnitId takes both the slot id and the
        // dfp zone, so the zone checked above feeds the ad unit.
        request.setSectionUid(sectionUid)
                .setDeviceAndModel()
                .setAdType("story")
                .setAppVersion()
                .setAdPosition(adInfo.position())
                .setPageId(articleInfo.pageId())
                .setIsPremium(articleInfo.isPremium())
                .setIsSponsored(articleInfo.isSponsored())
                .setAdUnitId(slotId, dfpZone)
                .setContentURL(articleInfo.contentURL());

        return request;
    }

    /**
     * Package-private entry point for the injector, which calls it once per inserted ad with the
     * same position it gives the ad asset, so getAdRequest can later find that slot's targeting.
     */
    void prepAdSlot(String articleTmgId, int position, final String sectionUid, final String dfpZone
            , final String pageId, final boolean isPremium, final boolean isSponsored, final String contentURL) {
        addToCache(articleTmgId, position, new ArticleAdInfo(sectionUid, dfpZone, pageId
                , isPremium, isSponsored, contentURL));
    }

    @Override
    protected float aspectRatio() {
        // Read from the remote config on each call rather than stored.
        return config().articleAdAspectRatio();
    }

    /**
     * Immutable targeting data for one slot; sectionUid is held by the base AdInfo, and dfpZone
     * may be null, which makes getAdRequest skip the slot.
     */
    private static class ArticleAdInfo extends AdInfo {

        private final String pageId;
        private final String dfpZone;
        private final String contentURL;
        private final boolean isPremium;
        private final boolean isSponsored;

        ArticleAdInfo(String sectionUid, String dfpZone, String pageId, boolean isPremium,
                     boolean isSponsored, String contentURL) {
            super(sectionUid);
            this.pageId = pageId;
            this.dfpZone = dfpZone;
            this.isPremium = isPremium;
            this.isSponsored = isSponsored;
            this.contentURL = contentURL;
        }

        public String pageId() {
            return pageId;
        }

        public String dfpZone() {
            return dfpZone;
        }

        public String contentURL() {
            return contentURL;
        }

        public boolean isPremium() {
            return isPremium;
        }

        public boolean isSponsored() {
            return isSponsored;
        }
    }

}
