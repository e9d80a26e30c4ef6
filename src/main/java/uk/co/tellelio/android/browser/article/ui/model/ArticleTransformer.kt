/*
 * Turns a content-API Article into a NewsArticle of display items, emitted once by an Observable
 * whose work runs on subscription. Body assets are converted one by one, and invalid or failing
 * ones are dropped. The last text block is faded behind a hard regwall or paywall, and ads are
 * injected while the list holds only body items. Header items are then prepended and footer items
 * appended to that same list before the NewsArticle is emitted. A sponsor detail item, when
 * present, is passed to most items as their heading.
 */
package uk.co.tellelio.android.browser.article.ui.model

import android.content.res.Resources
import android.support.customtabs.CustomTabsIntent
import android.util.DisplayMetrics
import rx.Observable
import timber.log.Timber
import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.browser.article.ads.ArticleAdInjector
import uk.co.tellelio.android.browser.article.controller.ArticleController
import uk.co.tellelio.android.browser.article.io.ArticleHtmlTagHandler
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader
import uk.co.tellelio.android.browser.article.ui.model.assets.ArticleStickyAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsArticleImageAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAssetItem
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAuthorsAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsBodyEndAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsHeadingAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsHeadlineAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsLivePostAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsOoyalaVideoAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsParticleAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsSubscribeNowAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsTextAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsTweetAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsYouTubeVideoAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.SponsoredDetailAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.TooltipFooterAsset
import uk.co.tellelio.android.browser.article.ui.model.assets.WallType
import uk.co.tellelio.android.browser.article.ui.viewholders.header.SponsoredDetailsViewHolder
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.android.common.utils.debugName
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.contentapi.model.Article
import uk.co.tellelio.corelib.contentapi.model.Asset

class ArticleTransformer(
        private val displayMetrics: DisplayMetrics,
        private val resources: Resources,
        private val spanTextSemiBoldItalic: javax.inject.Provider<CalligraphyTypefaceSpan>,
        private val adInjector: ArticleAdInjector,
        private val networkDetector: NetworkStateDetector,
        private val config: RemoteConfig,
        private val localStore: LocalPersistentStore,
        private val userManager: UserManager,
        private val imageLoader: ImageLoader,
        private val tweetLoader: TweetLoader
) {
    /**
     * One builder and one tag handler are shared by every particle and text item this transformer
     * creates, across all articles.
     */
    private val customTabsBuilder = CustomTabsIntent.Builder()

    private val tagHandler = ArticleHtmlTagHandler()

    /**
     * The controller supplies the paywall listener for subscribe items and is handed to the
     * sponsor item, while colourScheme fields tint individual items.
     */
    fun transform(
            article: Article,
            articleInfo: ArticleInfo,
            controller: ArticleController,
            colourScheme: ColourScheme
    ): Observable<NewsArticle> {
        // Observable.create defers everything below until subscription, runs it on the subscribing
        // thread, and repeats the whole transform for each subscriber.
        return Observable.create({ subscriber ->
            Timber.d("TRANSFORM on thread: " + Thread.currentThread())
            // Sponsor only if the article is sponsored
            val sponsoredAsset = if (article.isSponsored) {
                // The !! asserts that a sponsored article carries a sponsor. One
                // SponsoredDetailAsset is built here and shared by the items created below.
                SponsoredDetailAsset(article.sponsor!!, imageLoader, controller)
            } else {
                null
            }

            // Body against which adInsertion is calculated
            val body = ArrayList<NewsAssetItem>()

            // The order of article.body is kept. Items for which convertAsset returns null are
            // skipped, so the list can be shorter than the source.
            for (bodyItem in article.body) {
                val newsAssetItem = convertAsset(bodyItem, sponsoredAsset, colourScheme)
                newsAssetItem?.let {
                    body.add(it)
                }
            }
            // If hard regwall or show paywall -> fade last article block
            fadeLastParagraphIfRegwall(article, body)

            // To support ad insertion, it must be done before adding Header and Footer items,
            // in order to generate only body offsets
            val rawNewsArticle = NewsArticle(
                    articleInfo,
                    article,
                    body
            )

            //Ad Injection operation done in body
            adInjector.injectAds(sponsoredAsset, rawNewsArticle)

            // Header
            body.addAll(0, convertHeaders(article, sponsoredAsset, colourScheme))

            // Footer (collection of items that should go to the end of the article)
            val footer = convertFooters(article, articleInfo, sponsoredAsset, colourScheme, controller)
            // Appends the footers after the ads and body. Example: 10 body items after injection,
            // plus headline, lead and authors, puts the headers at indices 0-2, the body at 3-12
            // and the footers from 13.
            body.addAll(body.size, footer)

            // Emits the NewsArticle that was built before the headers and footers were added; the
            // body list it was given is the same object that received them.
            subscriber.onNext(rawNewsArticle)
            subscriber.onCompleted()
        })
    }

    /**
     * Only the final item is checked: if it is not a NewsTextAsset, or the body is empty, nothing
     * fades.
     */
    private fun fadeLastParagraphIfRegwall(article: Article, body: MutableList<out NewsAssetItem>) {
        if (article.hasHardRegwall() || article.showPaywall()) {
            (body.lastOrNull() as? NewsTextAsset)?.enableFade()
        }
    }

    private fun convertAsset(
            asset: Asset,
            sponsoredHeading: SponsoredDetailAsset?,
            colourScheme: ColourScheme
    ): NewsAssetItem? {
        // Any Throwable raised while building an item is logged and turned into null, so one
        // malformed asset drops only itself rather than the whole article.
        return try {
            // Each asset type maps to one item class, and the colour scheme field is picked per
            // type: accessible for text and headings, primary for live posts, secondary for
            // videos.
            when (asset) {
                is Asset.HeadingAsset -> {
                    NewsHeadingAsset(sponsoredHeading, asset, colourScheme.accessible)
                }
                is Asset.ImageAsset -> {
                    NewsArticleImageAsset(sponsoredHeading, asset, imageLoader, displayMetrics, resources)
                }
                is Asset.LivePostAsset -> {
                    NewsLivePostAsset(sponsoredHeading, asset, colourScheme.primary)
                }
                is Asset.OoyalaVideoAsset -> {
                    NewsOoyalaVideoAsset(
                            sponsoredHeading,
                            asset,
                            imageLoader,
                            networkDetector,
                            colourScheme.secondary,
                            displayMetrics,
                            resources
                    )
                }
                is Asset.ParticleAsset -> {
                    NewsParticleAsset(sponsoredHeading, asset, networkDetector, customTabsBuilder)
                }
                is Asset.TextAsset -> {
                    NewsTextAsset(sponsoredHeading, asset, colourScheme.accessible, tagHandler)
                }
                is Asset.TweetAsset -> {
                    NewsTweetAsset(sponsoredHeading, asset, tweetLoader)
                }
                is Asset.YouTubeVideoAsset -> {
                    NewsYouTubeVideoAsset(
                            sponsoredHeading,
                            asset,
                            imageLoader,
                            networkDetector,
                            colourScheme.secondary,
                            displayMetrics
                    )
                }
                is Asset.Invalid -> null
            }
        } catch (e: Throwable) {
            Timber.e("Error when processing asset of type: ${asset.debugName()}. Error: ${e.message}")
            null
        }
    }

    private fun convertHeaders(
            article: Article,
            heading: SponsoredDetailAsset?,
            colourScheme: ColourScheme
    ) : List<NewsAssetItem> {
        // The result is always the headline followed by the authors, with the lead item between
        // them when present, so it holds two or three items.
        val list = ArrayList<NewsAssetItem>()

        // Append Headline to list
        list.add(NewsHeadlineAsset(article, colourScheme))
        // Append Lead to list, unless there is none
        if (article.leadAsset != null && article.leadAsset !is Asset.Invalid) list.add(LeadAssetFactory().create(
                heading,
                article.leadAsset,
                imageLoader,
                networkDetector,
                colourScheme.secondary,
                displayMetrics,
                resources
        ))
        // Append Authors
        list.add(NewsAuthorsAsset(
                heading,
                article,
                resources,
                spanTextSemiBoldItalic
        ))

        return list
    }

    private fun convertFooters(
            article: Article,
            articleInfo: ArticleInfo,
            heading: SponsoredDetailAsset?,
            colourScheme: ColourScheme,
            controller: ArticleController) : List<NewsAssetItem> {
        // The list always starts with the body-end item. A subscribe item follows only for the two
        // SUBSCRIBE_NOW wall types, and a tooltip footer only for unsponsored articles.
        val list = ArrayList<NewsAssetItem>()

        // Views the sponsor item as a sticky asset; a null sponsor stays null, which leaves the
        // footer items without a sticky heading.
        val stickyHeading = heading as ArticleStickyAsset<SponsoredDetailsViewHolder>?

        // Append BodyEnd to list
        list.add(NewsBodyEndAsset(stickyHeading))

        // Append Wall and TooltipView if applicable
        when (articleInfo.wallType) {
            // The boolean separates the registered case (true) from the anonymous case (false);
            // other wall types add nothing here.
            WallType.SUBSCRIBE_NOW_REG -> list
                    .add(NewsSubscribeNowAsset(true, heading, config, localStore, userManager, controller.paywallListener()))
            WallType.SUBSCRIBE_NOW_ANON -> list
                    .add(NewsSubscribeNowAsset(false, heading, config, localStore, userManager, controller.paywallListener()))
            else -> {}
        }
        if (article.isSponsored.not()) {
            list.add(TooltipFooterAsset(stickyHeading, articleInfo, colourScheme))
        }

        return list
    }
}
