/*
 * Produces ArticleTransformer instances by resolving ten dependency providers and passing them to
 * ArticleModule.provideArticleTransformer. It sits at the end of the ad chain: adInjectorProvider
 * yields an injector, which itself pulls an ad generator, so one get() here can build that whole
 * chain. The typeface span is the one dependency forwarded as a provider instead of a resolved
 * value. Providers are only stored at construction and are consulted when get() runs, so every
 * get() builds a new transformer from current values.
 */
package uk.co.tellelio.android.article.injection;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.article.ui.model.ArticleTransformer;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleModule_ProvideArticleTransformerFactory
        implements Factory<ArticleTransformer> {
  private final ArticleModule module;
  private final Provider<DisplayMetrics> displayMetricsProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * Kept as a Provider and passed through unresolved, matching the module method's
   * Provider<CalligraphyTypefaceSpan> parameter.
   */
  private final Provider<CalligraphyTypefaceSpan> typefaceSpanProvider;
  /**
   * Source of the ad injector; resolving it may also create an ad generator.
   */
  private final Provider<ArticleAdInjector> adInjectorProvider;
  private final Provider<NetworkStateDetector> networkDetectorProvider;
  private final Provider<RemoteConfig> configProvider;
  private final Provider<PreferencesManager> prefsProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TweetLoader> tweetLoaderProvider;
  /**
   * Stores all eleven references without calling any provider, so no dependency is created until
   * get().
   */
  public ArticleModule_ProvideArticleTransformerFactory(ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider, Provider<Resources> resourcesProvider, Provider<CalligraphyTypefaceSpan> typefaceSpanProvider, Provider<ArticleAdInjector> adInjectorProvider, Provider<NetworkStateDetector> networkDetectorProvider, Provider<RemoteConfig> configProvider, Provider<PreferencesManager> prefsProvider, Provider<UserManager> userManagerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<TweetLoader> tweetLoaderProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
    this.resourcesProvider = resourcesProvider;
    this.typefaceSpanProvider = typefaceSpanProvider;
    this.adInjectorProvider = adInjectorProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
    this.userManagerProvider = userManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tweetLoaderProvider = tweetLoaderProvider;
  }

  @Override
  public ArticleTransformer get() {
    // Every provider except typefaceSpanProvider is resolved here, in the module method's
    // parameter order; swapping two arguments of the same type would compile but wire the wrong
    // values. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideArticleTransformer(displayMetricsProvider.get(), resourcesProvider.get(), typefaceSpanProvider, adInjectorProvider.get(), networkDetectorProvider.get(), configProvider.get(), prefsProvider.get(), userManagerProvider.get(), imageLoaderProvider.get(), tweetLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it only wraps the arguments and resolves nothing.
   */
  public static Factory<ArticleTransformer> create(ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider, Provider<Resources> resourcesProvider, Provider<CalligraphyTypefaceSpan> typefaceSpanProvider, Provider<ArticleAdInjector> adInjectorProvider, Provider<NetworkStateDetector> networkDetectorProvider, Provider<RemoteConfig> configProvider, Provider<PreferencesManager> prefsProvider, Provider<UserManager> userManagerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<TweetLoader> tweetLoaderProvider) {
    return new ArticleModule_ProvideArticleTransformerFactory(module, displayMetricsProvider, resourcesProvider, typefaceSpanProvider, adInjectorProvider, networkDetectorProvider, configProvider, prefsProvider, userManagerProvider, imageLoaderProvider, tweetLoaderProvider);
  }
}
