/*
 * Builds the article screen's ad generator, ad injector, article transformer, controller and view
 * from their dependencies, and the ArticleModule_Provide… factory classes call these methods. The
 * objects form a chain: the ad generator is an input to the ad injector, which is an input to the
 * transformer. The constructor's arguments decide what the module provides rather than the graph:
 * the controller is handed in ready-made.
 */
package uk.co.tellelio.android.article.injection;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.article.controller.ArticleController;
import uk.co.tellelio.android.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.article.ui.ArticleView;
import uk.co.tellelio.android.article.ui.ArticleViewImpl;
import uk.co.tellelio.android.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.article.ui.viewholders.footer.PaywallActionsListener;
import uk.co.tellelio.corelib.UserManager;

public class ArticleModule {
    /**
     * The one controller this module hands out for every request.
     */
    private final ArticleController mController;
    private final ArticleInfo mArticle;
    private final PaywallActionsListener mActionsListener;

    public ArticleModule(final ArticleController controller, final ArticleInfo article, final PaywallActionsListener actionListener) {
        this.mController = controller;
        this.mArticle = article;
        this.mActionsListener = actionListener;
    }

    /**
     * Builds a new generator on each call from screen metrics, remote config, privacy storage and
     * network state.
     */
    ArticleAdGenerator provideArticleAdGenerator(final DisplayMetrics displayMetrics, final RemoteConfig remoteConfig, final GdprLocalStorage gdprLocalStorage, final NetworkStateDetector networkStateDetector) {
        return new ArticleAdGenerator(displayMetrics, remoteConfig, gdprLocalStorage, networkStateDetector);
    }

    /**
     * Needs the generator from provideArticleAdGenerator, so that generator must be resolvable
     * before an injector can be built.
     */
    ArticleAdInjector provideArticleAdInjector(final ArticleAdGenerator articleAdGenerator, final RemoteConfig remoteConfig, final GdprLocalStorage gdprLocalStorage, final ImageLoader imageLoader) {
        return new ArticleAdInjector(articleAdGenerator, remoteConfig, gdprLocalStorage, imageLoader);
    }

    /**
     * The typeface span arrives as a Provider rather than an instance, so the transformer can call
     * get() whenever it needs a span instead of holding one fixed span.
     */
    ArticleTransformer provideArticleTransformer(final DisplayMetrics displayMetrics, final Resources resources, final Provider<CalligraphyTypefaceSpan> typefaceSpanProvider, final ArticleAdInjector articleAdInjector, final NetworkStateDetector networkStateDetector, final RemoteConfig remoteConfig, final PreferencesManager preferencesManager, final UserManager userManager, final ImageLoader imageLoader, final TweetLoader tweetLoader) {
        return new ArticleTransformer(displayMetrics, resources, typefaceSpanProvider, articleAdInjector, networkStateDetector, remoteConfig, preferencesManager, userManager, imageLoader, tweetLoader);
    }

    /**
     * Returns the constructor's controller instead of building one, so every request for
     * ArticleController yields that same object.
     */
    ArticleController provideController() {
        return mController;
    }

    /**
     * Binds the ArticleView interface to ArticleViewImpl by returning the given implementation
     * unchanged.
     */
    ArticleView provideView(final ArticleViewImpl articleView) {
        return articleView;
    }
}
