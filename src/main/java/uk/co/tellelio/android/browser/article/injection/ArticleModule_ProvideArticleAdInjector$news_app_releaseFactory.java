/*
 * Supplies an ArticleAdInjector by resolving an ArticleAdGenerator, remote config, GDPR storage
 * and an image loader, then passing them to the ArticleModule injector method. The generator
 * arrives through a Provider of the same type the ArticleAdGenerator factory produces. One get()
 * here can therefore trigger that factory's whole resolution as well. Control passes from get() to
 * provideInstance() to the proxy, with no caching at any step.
 */
package uk.co.tellelio.android.browser.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.browser.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.common.net.ImageLoader;

public final class ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory implements Factory<ArticleAdInjector> {
  private final ArticleModule module;

  /**
   * Resolved only inside provideInstance(), so constructing this factory does not build a
   * generator.
   */
  private final Provider<ArticleAdGenerator> adGeneratorProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<GdprLocalStorage> gdprSettingsProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory(ArticleModule module,
      Provider<ArticleAdGenerator> adGeneratorProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.adGeneratorProvider = adGeneratorProvider;
    this.configProvider = configProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ArticleAdInjector get() {
    return provideInstance(
        module, 
        adGeneratorProvider, 
        configProvider, 
        gdprSettingsProvider, 
        imageLoaderProvider);
  }

  public static ArticleAdInjector provideInstance(ArticleModule module,
      Provider<ArticleAdGenerator> adGeneratorProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider, Provider<ImageLoader> imageLoaderProvider) {
    // Because arguments are evaluated left to right, the generator is requested first, before
    // config, GDPR storage and the image loader.
    return proxyProvideArticleAdInjector$news_app_release(
        module, 
        adGeneratorProvider.get(), 
        configProvider.get(), 
        gdprSettingsProvider.get(), 
        imageLoaderProvider.get());
  }

  public static ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory create(
      ArticleModule module, Provider<ArticleAdGenerator> adGeneratorProvider,
      Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ArticleModule_ProvideArticleAdInjector$news_app_releaseFactory(
        module, 
        adGeneratorProvider, 
        configProvider, 
        gdprSettingsProvider, 
        imageLoaderProvider);
  }

  public static ArticleAdInjector proxyProvideArticleAdInjector$news_app_release(
      ArticleModule instance, ArticleAdGenerator generator, RemoteConfig config,
      GdprLocalStorage gdprSettings, ImageLoader imageLoader) {
    // A null from the module method fails here with NullPointerException instead of reaching the
    // code that uses the injector.
    return Preconditions.checkNotNull(instance.provideArticleAdInjector$news_app_release(generator, config, gdprSettings, imageLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
