/*
 * Rewrites an article's body asset list in place, inserting a DFP ad after a configured paragraph
 * and then after every configured number of paragraphs. It may append an Outbrain unit at the end.
 * Each inserted ad is also registered with the ArticleAdGenerator between beginAdMap and
 * commitAdMap. Ads in the list and the generator's slots therefore share the same numbering,
 * starting at 1.
 */
package uk.co.tellelio.android.browser.article.ads;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.app.config.model.ArticleAdPositions;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAdAsset;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAssetItem;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsDfpAdAsset;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsOutbrainAdAsset;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsTextAsset;
import uk.co.tellelio.android.browser.article.ui.model.assets.SponsoredDetailAsset;
import uk.co.tellelio.android.common.net.ImageLoader;

/**
 * Used to inject ads into articles.
 */

public class ArticleAdInjector {

    /**
     * Paragraphs between one ad and the next; also the number of paragraphs that must remain for
     * an ad to be placed.
     */
    private final int adInterval;
    /**
     * Count of paragraphs after which the first ad goes, counted from 1.
     */
    private final int firstAdAt;

    private final ArticleAdGenerator adGenerator;
    private final ImageLoader imageLoader;
    private final GdprLocalStorage gdprSettngs;

    public ArticleAdInjector(ArticleAdGenerator adGenerator
            , ArticleAdPositions adPositions
            , GdprLocalStorage gdprSettings
            , ImageLoader imageLoader) {
        this.adGenerator = adGenerator;
        this.imageLoader = imageLoader;
        this.gdprSettngs = gdprSettings;

        firstAdAt = adPositions.getFirstAfter();
        adInterval = adPositions.getThenEvery();
    }

    public void injectAds(SponsoredDetailAsset article, NewsArticle newsArticle) {

        final String sectionUid = newsArticle.getSectionUid();
        final String tmgId = newsArticle.getTmgId();
        final String pageId = newsArticle.getArticleId();
        final String dfpZone = newsArticle.getDfpAdZone();
        final String contentURL = newsArticle.getWebsiteUrl();
        final boolean isPremium = newsArticle.isPremium();
        final boolean isSponsored = newsArticle.isSponsored();
        final boolean hasRegwall = newsArticle.getHasRegwall();

        List<NewsAssetItem> resultAssetItems = new ArrayList<>();

        int paragraphCount = 0;
        int adCount = 1;
        int nextAdAt = firstAdAt;

        adGenerator.beginAdMap();
        List<NewsAssetItem> inputAssetItems = newsArticle.getBodyAssetList();

        // Paragraphs not yet passed, including the current one until the decrement at the end of
        // its loop pass.
        int paragraphsLeft = countParagraphs(inputAssetItems);

        for (NewsAssetItem asset : inputAssetItems) {
            resultAssetItems.add(asset);
            if (asset instanceof NewsTextAsset) {

                paragraphCount++;

                // Example with firstAdAt 3, adInterval 4 and 12 paragraphs: at paragraph 3, 10
                // remain, so ad 1 is placed and nextAdAt becomes 7. At 7, 6 remain, so ad 2 is
                // placed. At 11, only 2 remain, so no ad is placed. nextAdAt stays 11 after that,
                // so no later ad follows either.
                if (paragraphCount == nextAdAt && paragraphsLeft > adInterval) {

                    resultAssetItems.add(new NewsDfpAdAsset(
                            article, tmgId, adCount, adGenerator));

                    adGenerator.prepAdSlot(tmgId, adCount++, sectionUid, dfpZone
                            , pageId, isPremium, isSponsored, contentURL);

                    nextAdAt += adInterval;
                }

                paragraphsLeft--;
            }
        }

        // The guard keeps pruneLastItemIfAd from reading index -1 when the body is empty.
        if (resultAssetItems.size() > 0) {
            // Only the list item is removed here; a slot already passed to prepAdSlot is not
            // touched.
            pruneLastItemIfAd(resultAssetItems);
        }

        // Checked after pruning, so the Outbrain unit may be the last item. It is added only for
        // articles that are not premium, not sponsored and have no regwall.
        if (gdprSettngs.isGdprEnabled(4L) &&
                !isPremium && !isSponsored && !hasRegwall)
            resultAssetItems.add(new NewsOutbrainAdAsset(article, newsArticle.getWebsiteUrl(), 0, imageLoader));

        // Closes the batch opened by beginAdMap once every slot for this article has been
        // prepared.
        adGenerator.commitAdMap();

        // Replaces the contents of the article's own list, so callers see the ads through
        // getBodyAssetList; the list must therefore be mutable.
        inputAssetItems.clear();
        inputAssetItems.addAll(resultAssetItems);
    }

    private void pruneLastItemIfAd(List<NewsAssetItem> assetItems) {
        int lastItemPosition = assetItems.size() - 1;
        NewsAssetItem lastItem = assetItems.get(lastItemPosition);

        if (lastItem instanceof NewsAdAsset) {
            assetItems.remove(lastItemPosition);
        }
    }

    /**
     * Uses the same NewsTextAsset test as the main loop, so the two paragraph counts agree.
     */
    private int countParagraphs(List<NewsAssetItem> assetItems) {
        int paragraphs = 0;
        for (NewsAssetItem item : assetItems) {
            if (item instanceof NewsTextAsset) {
                paragraphs++;
            }
        }

        return paragraphs;
    }

}
