/*
 * Rewrites an article's body asset list in place so that DFP ad slots sit between text paragraphs,
 * spaced by counts from remote config. While walking the body it inserts each ad asset and
 * registers the matching slot with the generator, all between beginAdMap and commitAdMap. An
 * Outbrain asset may then be appended at the end, depending on a consent check and the article's
 * flags.
 */
package uk.co.tellelio.android.article.ads;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.article.ui.model.NewsArticle;
import uk.co.tellelio.android.article.ui.model.assets.NewsAdAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsAssetItem;
import uk.co.tellelio.android.article.ui.model.assets.NewsDfpAdAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsOutbrainAdAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsTextAsset;
import uk.co.tellelio.android.article.ui.model.assets.SponsoredDetailAsset;

public class ArticleAdInjector {
  private final ArticleAdGenerator adGenerator;
  private final ImageLoader imageLoader;
  private final GdprLocalStorage gdprSettngs;
  private final int adInterval;
  private final int firstAdAt;

  public ArticleAdInjector(ArticleAdGenerator adGenerator, RemoteConfig config,
      GdprLocalStorage gdprSettngs, ImageLoader imageLoader) {

    this.adGenerator = adGenerator;
    this.imageLoader = imageLoader;
    this.gdprSettngs = gdprSettngs;
    this.firstAdAt = config.articleFirstAdAtPara();
    this.adInterval = config.articleAdParaInterval();
  }

  /**
   * Only text assets count as paragraphs, so images and other assets never affect ad spacing.
   */
  private int countParagraphs(List<NewsAssetItem> assets) {
    int count = 0;

    for (NewsAssetItem item : assets) {
      if (item instanceof NewsTextAsset) {
        count++;
      }
    }

    return count;
  }

  public void injectAds(SponsoredDetailAsset sponsoredDetailAsset, NewsArticle article) {

    String sectionUid = article.getSectionUid();
    String tmgId = article.getTmgId();
    String pageId = article.getPageId();
    String dfpZone = article.getDfpAdZone();
    boolean isPremium = article.isPremium();
    boolean isSponsored = article.isSponsored();
    boolean hasRegwall = article.hasRegwall();

    List<NewsAssetItem> displayAssets = new ArrayList<>();
    int paragraphCount = 0;
    int nextAdSlot = firstAdAt;
    int adCount = 0;
    adGenerator.beginAdMap();
    List<NewsAssetItem> assets = article.getBodyAssetList();
    // This count goes down after each text asset, so it includes the current paragraph. An ad is
    // placed only while more than adInterval paragraphs remain.
    int remainingParaCount = countParagraphs(assets);
    for (NewsAssetItem item : assets) {
      displayAssets.add(item);
      if (item instanceof NewsTextAsset) {
        paragraphCount++;
        // Example with firstAdAt 3, adInterval 4 and 10 paragraphs. At paragraph 3 the remaining
        // count is 8, so ad 1 is added and the next slot becomes 7. At paragraph 7 the remaining
        // count is 4, so no ad is added. nextAdSlot stays at 7 and is never matched again.
        if (paragraphCount == nextAdSlot) {

          if (remainingParaCount > adInterval) {
            adCount++;
            // The ad goes straight after the paragraph that reached the slot, and adCount is the
            // position key for both the asset and the generator.
            displayAssets.add(
                new NewsDfpAdAsset(sponsoredDetailAsset, tmgId, adCount, adGenerator));
            adGenerator.prepAdSlot(tmgId, adCount, sectionUid, dfpZone, pageId, isPremium,
                isSponsored);
            nextAdSlot += adInterval;
          }
        }
        remainingParaCount--;
      }
    }
    // An ad should never be the last item in the body
    int last = displayAssets.size() - 1;
    // For an empty body last is -1, so the check is skipped.
    if (last >= 0 && displayAssets.get(last) instanceof NewsAdAsset) {
      displayAssets.remove(last);
    }

    // Outbrain is added only when consent check 4 passes and the article is not premium, not
    // sponsored and has no regwall. It is appended after the trailing-ad trim, so it can be the
    // final item.
    if (gdprSettngs.isGdprEnabled(4) && !isPremium && !isSponsored && !hasRegwall) {
      displayAssets.add(new NewsOutbrainAdAsset(sponsoredDetailAsset, article.getWebsiteUrl(), 0,
          this.imageLoader));
    }
    // Closes the map opened by beginAdMap once every slot in this body has been prepared.
    adGenerator.commitAdMap();
    // The article's own list is cleared and refilled, so anyone holding that list sees the
    // inserted ads.
    assets.clear();
    assets.addAll(displayAssets);
  }
}
