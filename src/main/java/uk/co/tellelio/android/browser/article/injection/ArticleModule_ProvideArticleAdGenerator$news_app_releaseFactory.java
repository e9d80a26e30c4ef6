/*
 * Builds an ArticleAdGenerator for Dagger's Factory contract. It resolves five dependencies and
 * hands them to the ArticleModule method that makes the generator. Calls flow from get() to
 * provideInstance(), which pulls one value from each Provider, and then to the proxy method, which
 * invokes the module and rejects a null result. Nothing is cached, so every get() resolves the
 * providers again and asks the module for a new result; any reuse depends on how those bindings
 * are scoped.
 */
package uk.co.tellelio.android.browser.article.injection;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory implements Factory<ArticleAdGenerator> {
  /**
   * The module whose provide method runs on each get(); it is stored as given and not checked for
   * null here.
   */
  private final ArticleModule module;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<GdprLocalStorage> gdprSettingsProvider;

  private final Provider<NetworkStateDetector> networkDetectorProvider;

  private final Provider<UserManager> userManagerProvider;

  public ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory(ArticleModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
    this.configProvider = configProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Forwards the stored fields to the static path, so code that holds only the providers, without
   * a factory instance, gets the same behaviour.
   */
  @Override
  public ArticleAdGenerator get() {
    return provideInstance(
        module, 
        displayMetricsProvider, 
        configProvider, 
        gdprSettingsProvider, 
        networkDetectorProvider, 
        userManagerProvider);
  }

  public static ArticleAdGenerator provideInstance(ArticleModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    // Java evaluates arguments left to right, so the order is display metrics, config, GDPR
    // storage, network detector, then user manager; an exception from one stops the later ones
    // being requested.
    return proxyProvideArticleAdGenerator$news_app_release(
        module, 
        displayMetricsProvider.get(), 
        configProvider.get(), 
        gdprSettingsProvider.get(), 
        networkDetectorProvider.get(), 
        userManagerProvider.get());
  }

  /**
   * Static entry point for wiring; it does the same as the public constructor and resolves nothing
   * yet.
   */
  public static ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory create(
      ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider,
      Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    return new ArticleModule_ProvideArticleAdGenerator$news_app_releaseFactory(
        module, 
        displayMetricsProvider, 
        configProvider, 
        gdprSettingsProvider, 
        networkDetectorProvider, 
        userManagerProvider);
  }

  public static ArticleAdGenerator proxyProvideArticleAdGenerator$news_app_release(
      ArticleModule instance, DisplayMetrics displayMetrics, RemoteConfig config,
      GdprLocalStorage gdprSettings, NetworkStateDetector networkDetector, UserManager userManager) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so consumers never receive a null generator.
    return Preconditions.checkNotNull(instance.provideArticleAdGenerator$news_app_release(displayMetrics, config, gdprSettings, networkDetector, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
