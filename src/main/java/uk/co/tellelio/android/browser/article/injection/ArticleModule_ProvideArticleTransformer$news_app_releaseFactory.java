/*
 * Assembles an ArticleTransformer from ten dependencies through the ArticleModule transformer
 * method. These cover display, resources, typeface span, ad injection, network state, config,
 * local storage, user, image loading and tweet loading. provideInstance() resolves nine of them
 * eagerly. The typeface span is the exception: it is passed on as its Provider, so the module
 * decides when, and how many times, a span is obtained. The ad injector argument has the type the
 * ArticleAdInjector factory produces, so resolving it can pull in the injector and, through it,
 * the generator. get() does no caching, and the module result is null-checked.
 */
package uk.co.tellelio.android.browser.article.injection;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.browser.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.browser.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleModule_ProvideArticleTransformer$news_app_releaseFactory implements Factory<ArticleTransformer> {
  /**
   * Shared by every get(); the transformer itself is built by this module's method, not by the
   * factory.
   */
  private final ArticleModule module;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Kept as a Provider all the way to the module, unlike the other fields, whose values are
   * fetched before the module is called.
   */
  private final Provider<CalligraphyTypefaceSpan> typefaceSpanProvider;

  private final Provider<ArticleAdInjector> adInjectorProvider;

  private final Provider<NetworkStateDetector> networkDetectorProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<LocalPersistentStore> localStoreProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<TweetLoader> tweetLoaderProvider;

  public ArticleModule_ProvideArticleTransformer$news_app_releaseFactory(ArticleModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<Resources> resourcesProvider,
      Provider<CalligraphyTypefaceSpan> typefaceSpanProvider,
      Provider<ArticleAdInjector> adInjectorProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<RemoteConfig> configProvider, Provider<LocalPersistentStore> localStoreProvider,
      Provider<UserManager> userManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<TweetLoader> tweetLoaderProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
    this.resourcesProvider = resourcesProvider;
    this.typefaceSpanProvider = typefaceSpanProvider;
    this.adInjectorProvider = adInjectorProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.configProvider = configProvider;
    this.localStoreProvider = localStoreProvider;
    this.userManagerProvider = userManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tweetLoaderProvider = tweetLoaderProvider;
  }

  @Override
  public ArticleTransformer get() {
    return provideInstance(
        module, 
        displayMetricsProvider, 
        resourcesProvider, 
        typefaceSpanProvider, 
        adInjectorProvider, 
        networkDetectorProvider, 
        configProvider, 
        localStoreProvider, 
        userManagerProvider, 
        imageLoaderProvider, 
        tweetLoaderProvider);
  }

  public static ArticleTransformer provideInstance(ArticleModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<Resources> resourcesProvider,
      Provider<CalligraphyTypefaceSpan> typefaceSpanProvider,
      Provider<ArticleAdInjector> adInjectorProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<RemoteConfig> configProvider, Provider<LocalPersistentStore> localStoreProvider,
      Provider<UserManager> userManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<TweetLoader> tweetLoaderProvider) {
    // Left-to-right evaluation fixes the resolution order: display metrics, resources, ad
    // injector, network detector, config, local store, user manager, image loader, then tweet
    // loader. typefaceSpanProvider is forwarded without calling get(), so no span is created at
    // this point.
    return proxyProvideArticleTransformer$news_app_release(
        module, 
        displayMetricsProvider.get(), 
        resourcesProvider.get(), 
        typefaceSpanProvider, 
        adInjectorProvider.get(), 
        networkDetectorProvider.get(), 
        configProvider.get(), 
        localStoreProvider.get(), 
        userManagerProvider.get(), 
        imageLoaderProvider.get(), 
        tweetLoaderProvider.get());
  }

  /**
   * Same as the constructor: all eleven arguments are stored and nothing is resolved.
   */
  public static ArticleModule_ProvideArticleTransformer$news_app_releaseFactory create(
      ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider,
      Provider<Resources> resourcesProvider,
      Provider<CalligraphyTypefaceSpan> typefaceSpanProvider,
      Provider<ArticleAdInjector> adInjectorProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<RemoteConfig> configProvider, Provider<LocalPersistentStore> localStoreProvider,
      Provider<UserManager> userManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<TweetLoader> tweetLoaderProvider) {
    return new ArticleModule_ProvideArticleTransformer$news_app_releaseFactory(
        module, 
        displayMetricsProvider, 
        resourcesProvider, 
        typefaceSpanProvider, 
        adInjectorProvider, 
        networkDetectorProvider, 
        configProvider, 
        localStoreProvider, 
        userManagerProvider, 
        imageLoaderProvider, 
        tweetLoaderProvider);
  }

  /**
   * The parameter list mixes resolved values with one Provider; callers outside provideInstance()
   * must pass the span provider, not a span.
   */
  public static ArticleTransformer proxyProvideArticleTransformer$news_app_release(
      ArticleModule instance, DisplayMetrics displayMetrics, Resources resources,
      Provider<CalligraphyTypefaceSpan> typefaceSpanProvider, ArticleAdInjector adInjector,
      NetworkStateDetector networkDetector, RemoteConfig config, LocalPersistentStore localStore,
      UserManager userManager, ImageLoader imageLoader, TweetLoader tweetLoader) {
    // Throws NullPointerException with the given message if the module method yields null.
    return Preconditions.checkNotNull(instance.provideArticleTransformer$news_app_release(displayMetrics, resources, typefaceSpanProvider, adInjector, networkDetector, config, localStore, userManager, imageLoader, tweetLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
