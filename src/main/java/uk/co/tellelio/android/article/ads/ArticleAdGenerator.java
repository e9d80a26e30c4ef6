/*
 * Article-detail version of the shared ad generator. It supplies the article ad aspect ratio from
 * remote config, an ArticleAdCache and a request builder for each slot. ArticleAdInjector
 * registers slots through prepAdSlot, which stores an ArticleAdInfo for each position.
 * getAdRequest later reads that info back from the wrapper to fill in the targeting fields.
 */
package uk.co.tellelio.android.article.ads;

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
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;

/**
 * Generates the ad views shown in article detail and preloads the next ad.
 */

public final class ArticleAdGenerator extends AdGenerator {

  public ArticleAdGenerator(DisplayMetrics displayMetrics, RemoteConfig config,
      GdprLocalStorage perInstall, NetworkStateDetector networkStateDetector) {
    // A new ArticleAdCache is built from the same config each time a generator is constructed.
    super(displayMetrics, config, new ArticleAdCache(config), perInstall, networkStateDetector);
  }

  @Override
  protected float aspectRatio() {
    return config().articleAdAspectRatio();
  }

  @Override
  protected void checkAndLoadAdjacentAds(Context c, AdViewWrapper nextAdView) {
    // Only the following ad is preloaded, using the inherited checkAndPreloadNextAd.
    checkAndPreloadNextAd(c, nextAdView);
  }

  @Override
  protected AdRequestBuilder getAdRequest(PublisherAdView adView, AdViewWrapper adViewWrapper, String adUnitId) {
    // The info is expected to come from prepAdSlot; any other AdInfo type ends in the
    // IllegalStateException below.
    if ((adViewWrapper.info() instanceof ArticleAdInfo)) {
      ArticleAdInfo adInfo = ((ArticleAdInfo) adViewWrapper.info());
      String uid = adInfo.sectionUid();
      String dfpAdZone = adInfo.dfpZone();
      AdUtils.log("Dfp zone for sectionUid: %s is %s", uid, dfpAdZone);

      // Articles without a DFP zone get no builder, so no request is built for that slot.
      if (dfpAdZone == null) {
        AdUtils.log("No dfp zone known for this section, not fetching ad");
        return null;
      }

      AdRequestBuilder builder = AdRequestBuilder.create(adView);
      // Targeting combines the slot's position with the article flags, and the zone is paired with
      // the ad unit id last.
      builder.setSectionUid(uid)
          .setDeviceAndModel()
          .setAdType("story")
          .setAppVersion()
          .setAdPosition(adViewWrapper.position())
          .setPageId(adInfo.pageId())
          .setIsPremium(adInfo.isPremium())
          .setIsSponsored(adInfo.isSponsored())
          .setAdUnitId(adUnitId, dfpAdZone);

      return builder;
    }

    throw new IllegalStateException("Unexpected AdInfo subclass");
  }

  /**
   * Package-private so the injector in this package can register slots. The position is the
   * injector's ad count, which starts at 1.
   */
  void prepAdSlot(String tmgId, int position, String sectionUid, String dfpZone,
      String pageId, boolean isPremium, boolean isSponsored) {

    addToCache(tmgId, position,
        new ArticleAdInfo(sectionUid, dfpZone, pageId, isPremium, isSponsored));
  }

  /**
   * Immutable targeting data for one slot. dfpZone may be null, which getAdRequest treats as a
   * reason not to fetch.
   */
  private static class ArticleAdInfo extends AdInfo {
    private final String pageId;
    private final String dfpZone;
    private final boolean isPremium;
    private final boolean isSponsored;

    ArticleAdInfo(String sectionUid, String dfpZone, String pageId, boolean isPremium,
        boolean isSponsored) {
      super(sectionUid);
      this.pageId = pageId;
      this.dfpZone = dfpZone;
      this.isPremium = isPremium;
      this.isSponsored = isSponsored;
    }

    public String dfpZone() {
      return dfpZone;
    }

    public boolean isPremium() {
      return isPremium;
    }

    public boolean isSponsored() {
      return isSponsored;
    }

    public String pageId() {
      return pageId;
    }
  }
}
