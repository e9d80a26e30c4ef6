/*
 * Turns a content-API Article into a NewsArticle whose body is one ordered list of display items.
 * transform does the work lazily inside an Observable. Each body asset is mapped by its type
 * string to a display item, and the last text item may be faded behind a wall. The NewsArticle is
 * then built around that list and ads are injected. Finally, header items are put in front and
 * footer items appended to the same list. Shared helpers such as the image loader, tag handler and
 * custom-tabs builder go to the items it creates, and the sponsor detail item, or null, is passed
 * to each of them.
 */
package uk.co.tellelio.android.article.ui.model;

import android.content.res.Resources;
import android.support.customtabs.CustomTabsIntent;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.Observable;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.article.controller.ArticleController;
import uk.co.tellelio.android.article.io.ArticleHtmlTagHandler;
import uk.co.tellelio.android.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.article.ui.model.assets.LeadImageAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsArticleImageAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsAssetItem;
import uk.co.tellelio.android.article.ui.model.assets.NewsAuthorsAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsBodyEndAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsHeadingAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsHeadlineAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsLivePostAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsOoyalaVideoAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsParticleAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsPaywallAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsTextAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsTweetAsset;
import uk.co.tellelio.android.article.ui.model.assets.NewsYouTubeVideoAsset;
import uk.co.tellelio.android.article.ui.model.assets.RegistrationWallAsset;
import uk.co.tellelio.android.article.ui.model.assets.SponsoredDetailAsset;
import uk.co.tellelio.android.article.ui.model.assets.TooltipFooterAsset;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.assets.Asset;
import uk.co.tellelio.corelib.contentapi.model.assets.HeadingAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.ImageAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.LivePostAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.OoyalaVideoAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.ParticleAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.TextAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.TweetAsset;
import uk.co.tellelio.corelib.contentapi.model.assets.YouTubeVideoAsset;

public final class ArticleTransformer {
    private final Provider<CalligraphyTypefaceSpan> spanTextSemiBoldItalic;
    private final DisplayMetrics displayMetrics;
    /**
     * One tag handler is created per transformer and shared by every text item it builds.
     */
    private final ArticleHtmlTagHandler tagHandler;
    private final Resources resources;
    private final ArticleAdInjector adInjector;
    private final NetworkStateDetector networkDetector;
    private final PreferencesManager prefs;
    private final RemoteConfig config;
    private final UserManager userManager;
    private final ImageLoader imageLoader;
    private final TweetLoader tweetLoader;
    /**
     * A single builder is created per transformer and handed to every particle item.
     */
    private final CustomTabsIntent.Builder customTabsBuilder;

    public ArticleTransformer(final DisplayMetrics displayMetrics,
                              final Resources resources,
                              final Provider<CalligraphyTypefaceSpan> spanTextSemiBoldItalic,
                              final ArticleAdInjector adInjector,
                              final NetworkStateDetector networkDetector,
                              final RemoteConfig config,
                              final PreferencesManager prefs,
                              final UserManager userManager,
                              final ImageLoader imageLoader,
                              final TweetLoader tweetLoader) {
        this.tagHandler = new ArticleHtmlTagHandler();
        this.displayMetrics = displayMetrics;
        this.resources = resources;
        this.spanTextSemiBoldItalic = spanTextSemiBoldItalic;
        this.customTabsBuilder = new CustomTabsIntent.Builder();
        this.adInjector = adInjector;
        this.config = config;
        this.prefs = prefs;
        this.userManager = userManager;
        this.networkDetector = networkDetector;
        this.imageLoader = imageLoader;
        this.tweetLoader = tweetLoader;
    }

    /**
     * Maps one body asset to its display item by its type string, casting it to the matching
     * content type. It returns null for a null asset, a null type, an unknown type, or any failure
     * while building the item. The Throwable catch covers a bad cast as well as a null
     * colourScheme, so one bad asset is logged and dropped instead of failing the whole article.
     */
    private NewsAssetItem convertAsset(final Asset asset,
                                       final SponsoredDetailAsset sponsoredAsset,
                                       final ColourScheme colourScheme) {
        // it's possible for an asset to come down as null
        if (asset == null || asset.getType() == null) return null;

        NewsAssetItem trav = null;
        try {
            switch (asset.getType()) {
                case "image":
                    trav = new NewsArticleImageAsset(sponsoredAsset, (ImageAsset) asset, imageLoader, displayMetrics, resources);
                    break;
                case "text":
                    trav = new NewsTextAsset(sponsoredAsset, (TextAsset) asset, colourScheme.getAccessible(), tagHandler);
                    break;
                case "heading":
                    trav = new NewsHeadingAsset(sponsoredAsset, (HeadingAsset) asset, colourScheme.getAccessible());
                    break;
                // "video" means an Ooyala video; YouTube videos arrive under their own "youtube"
                // type.
                case "video":
                    trav = new NewsOoyalaVideoAsset(sponsoredAsset, (OoyalaVideoAsset) asset, imageLoader, networkDetector, colourScheme.getSecondary(), displayMetrics, resources);
                    break;
                case "youtube":
                    trav = new NewsYouTubeVideoAsset(sponsoredAsset, (YouTubeVideoAsset) asset, imageLoader, networkDetector, colourScheme.getSecondary(), displayMetrics);
                    break;
                case "tweet":
                    trav = new NewsTweetAsset(sponsoredAsset, (TweetAsset) asset, tweetLoader);
                    break;
                case "particle":
                    trav = new NewsParticleAsset(sponsoredAsset, (ParticleAsset) asset, networkDetector, customTabsBuilder);
                    break;
                case "livepost":
                    trav = new NewsLivePostAsset(sponsoredAsset, (LivePostAsset) asset, colourScheme.getPrimary());
                    break;
                // Unknown types leave trav null, so transform drops them from the body.
                default:
                    Timber.e("Unknown asset type: %s", asset.getType());
                    break;
            }
        } catch (Throwable e) {
            Timber.e("Error when processing asset of type: %s. Error: %s", asset.getType(), e.getMessage());
        }
        return trav;
    }

    /**
     * Builds the footer items in a fixed order. First comes the body-end marker, then a paywall
     * only when the article is premium and the current user lacks premium, then a registration
     * wall when the article has a hard one, then a tooltip footer for every article that isn't
     * sponsored. For example, a premium, unsponsored article read by a non-premium user with no
     * hard regwall yields body end, paywall, tooltip.
     */
    private List<NewsAssetItem> convertFooters(final Article article,
                                               final ArticleInfo articleInfo,
                                               final SponsoredDetailAsset sponsoredAsset,
                                               final ColourScheme colourScheme,
                                               final ArticleController controller) {
        final List<NewsAssetItem> assets = new ArrayList<>();

        assets.add(new NewsBodyEndAsset(sponsoredAsset));
        if (article.isPremium() && !userManager.hasPremium()) {
            assets.add(new NewsPaywallAsset(sponsoredAsset, config, prefs, userManager, controller.paywallListener()));
        }
        if (article.hasHardRegwall()) {
            assets.add(new RegistrationWallAsset(sponsoredAsset, article.regwall(), controller.regwallListener()));
        }
        if (!article.isSponsored()) {
            assets.add(new TooltipFooterAsset(sponsoredAsset, articleInfo, colourScheme));
        }
        return assets;
    }

    /**
     * Builds header items with the headline always first and authors always last. The lead asset
     * goes between them only if its type is "video" or "image"; other lead types are logged and
     * left out. Unlike convertAsset there is no catch here, so a failed cast or constructor throws
     * out of transform's subscription.
     */
    private List<NewsAssetItem> convertHeaders(Article article, SponsoredDetailAsset sponsoredAsset, ColourScheme colourScheme) {
        final List<NewsAssetItem> assets = new ArrayList<>();

        assets.add(new NewsHeadlineAsset(article, colourScheme));
        final Asset asset = article.getLeadAsset();
        if (asset != null && asset.getType() != null) switch (asset.getType()) {
            case "video":
                assets.add(new NewsOoyalaVideoAsset(sponsoredAsset, (OoyalaVideoAsset) asset, imageLoader, networkDetector, colourScheme.getSecondary(), displayMetrics, resources));
                break;

            case "image":
                assets.add(new LeadImageAsset(sponsoredAsset, (ImageAsset) asset, imageLoader, displayMetrics, resources));
                break;
            default:
                Timber.e("Unexpected lead asset type: %s", asset.getType());
        }
        assets.add(new NewsAuthorsAsset(sponsoredAsset, article, resources, spanTextSemiBoldItalic));
        return assets;
    }

    /**
     * Fades the final item when the article has a hard regwall or should show a paywall, but only
     * if that item is text. It is called on the body list before ads, headers and footers are
     * added, so "last" means the last converted body asset. The isEmpty check covers an article
     * whose body converted to nothing.
     */
    private void fadeLastParagraphIfRegwall(Article article, List<NewsAssetItem> assets) {
        if ((article.hasHardRegwall() || article.showPaywall()) && !assets.isEmpty()) {
            final NewsAssetItem lastAsset = assets.get(assets.size() - 1);
            if (lastAsset instanceof NewsTextAsset) {
                ((NewsTextAsset) lastAsset).enableFade();
            }
        }
    }

    /**
     * Nothing runs until the Observable is subscribed, and the work happens on the subscribing
     * thread. The null check is made then too, not when transform is called. On success it emits
     * exactly one NewsArticle and completes.
     */
    public Observable<NewsArticle> transform(final Article article, final ArticleInfo info, final ArticleController controller, final ColourScheme colourScheme) {
        return Observable.create(subscriber -> {
            if (article == null) throw new IllegalArgumentException("Article must not be null");

            Timber.d("TRANSFORM on thread: %s", Thread.currentThread().toString());


            // Non-sponsored articles get null here, and that null is passed into every item built
            // below.
            final SponsoredDetailAsset sponsoredDetailAsset = article.isSponsored() ? new SponsoredDetailAsset(article.getSponsor(), imageLoader, controller) : null;

            final List<NewsAssetItem> convertedBody = new ArrayList<>();
            // Items that convertAsset returns as null are skipped, so the list holds only built
            // items.
            for (final Asset asset : article.getBody()) {
                final NewsAssetItem converted = convertAsset(asset, sponsoredDetailAsset, colourScheme);
                if (converted != null) convertedBody.add(converted);
            }

            fadeLastParagraphIfRegwall(article, convertedBody);

            // NewsArticle keeps this very list, not a copy, so the header and footer inserts below
            // still show up in the emitted article's body.
            final NewsArticle newsArticle = new NewsArticle(info, article.prune(), convertedBody);

            // The injector is called while the list holds body items only, before any headers or
            // footers exist.
            adInjector.injectAds(sponsoredDetailAsset, newsArticle);

            List<NewsAssetItem> headers = convertHeaders(article, sponsoredDetailAsset, colourScheme);
            // Inserting at index 0 keeps the headers in their own order ahead of the body, e.g.
            // headline, lead, authors, then the first body item.
            convertedBody.addAll(0, headers);

            List<NewsAssetItem> footers = convertFooters(article, info, sponsoredDetailAsset, colourScheme, controller);
            // Footers go after everything already in the list at this point.
            convertedBody.addAll(convertedBody.size(), footers);

            subscriber.onNext(newsArticle);
            subscriber.onCompleted();
        });
    }

}
