/*
 * Dagger module that wires the article screen. It binds the fragment, view and repository
 * implementations to their interfaces and builds the ad, tweet and transformation objects. The ad
 * generator feeds the ad injector. The injector, together with the tweet loader, the image loader
 * and a provider of the semibold italic typeface span, feeds ArticleTransformer. No provider here
 * carries a scope annotation, so each one runs every time its type is requested.
 */
package uk.co.tellelio.android.browser.article.injection

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import dagger.Module
import dagger.Provides
import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan
import uk.co.chrisjenx.calligraphy.TypefaceUtils
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator
import uk.co.tellelio.android.browser.article.ads.ArticleAdInjector
import uk.co.tellelio.android.browser.article.controller.ArticleController
import uk.co.tellelio.android.browser.article.controller.ArticleFragment
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader
import uk.co.tellelio.android.browser.article.ui.ArticleView
import uk.co.tellelio.android.browser.article.ui.ArticleViewImpl
import uk.co.tellelio.android.browser.article.ui.model.ArticleTransformer
import uk.co.tellelio.android.browser.repo.ArticleRepository
import uk.co.tellelio.android.browser.repo.ArticleRepositoryImpl
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.corelib.UserManager

@Module
class ArticleModule {

    /**
     * The fragment acts as the controller. The cast throws ClassCastException at provision time if
     * the injected ArticleFragment does not implement ArticleController.
     */
    @Provides
    internal fun provideController(fragment: ArticleFragment) : ArticleController {
        return fragment as ArticleController
    }

    @Provides
    internal fun provideView(view: ArticleViewImpl): ArticleView {
        return view
    }

    @Provides
    internal fun provideArticleAdGenerator(
            displayMetrics: DisplayMetrics,
            config: RemoteConfig,
            gdprSettings: GdprLocalStorage,
            networkDetector: NetworkStateDetector,
            userManager: UserManager
    ): ArticleAdGenerator {
        return ArticleAdGenerator(
                displayMetrics,
                config,
                gdprSettings,
                networkDetector,
                userManager
        )
    }

    /**
     * Ad slot positions are read from remote config at the moment the injector is built and are
     * handed to it as a constructor value.
     */
    @Provides
    internal fun provideArticleAdInjector(
            adGenerator: ArticleAdGenerator,
            config: RemoteConfig,
            gdprSettings: GdprLocalStorage,
            imageLoader: ImageLoader
    ): ArticleAdInjector {
        return ArticleAdInjector(
                adGenerator,
                config.articleAdPositions(),
                gdprSettings,
                imageLoader
        )
    }

    /**
     * This provider is unscoped, so every Provider.get() made downstream yields a new span
     * wrapping the typeface loaded from the asset path below.
     */
    @Provides
    internal fun providesBoldItalicTypefaceSpan(ctx: Context): CalligraphyTypefaceSpan {
        return CalligraphyTypefaceSpan(TypefaceUtils.load(
                ctx.assets,
                FONT_TEXT_SEMIBOLD_ITALIC
        ))
    }

    /**
     * The span comes in as a Provider rather than an instance, so a span is only built when
     * something calls get() on it.
     */
    @Provides
    internal fun provideArticleTransformer(
            displayMetrics: DisplayMetrics,
            resources: Resources,
            typefaceSpan: javax.inject.Provider<CalligraphyTypefaceSpan>,
            adInjector: ArticleAdInjector,
            networkDetector: NetworkStateDetector,
            config: RemoteConfig,
            localStore: LocalPersistentStore,
            userManager: UserManager,
            imageLoader: ImageLoader,
            tweetLoader: TweetLoader
    ): ArticleTransformer {
        return ArticleTransformer(
                displayMetrics,
                resources,
                typefaceSpan,
                adInjector,
                networkDetector,
                config,
                localStore,
                userManager,
                imageLoader,
                tweetLoader
        )
    }

    /**
     * A new TweetLoader is created for each request, because this provider has no scope.
     */
    @Provides
    internal fun provideTweetLoader(): TweetLoader {
        return TweetLoader()
    }

    @Provides
    internal fun provideArticleRepo(impl: ArticleRepositoryImpl): ArticleRepository {
        return impl
    }

    companion object {
        /**
         * Path inside the app's assets folder, resolved through ctx.assets.
         */
        private val FONT_TEXT_SEMIBOLD_ITALIC = "fonts/austin/text-semibold-italic.otf"
    }
}
