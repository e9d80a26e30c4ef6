/*
 * Produces ArticleAdInjector instances by reading the generator, config, privacy storage and image
 * loader providers and passing the values to ArticleModule.provideArticleAdInjector. Nothing is
 * resolved until get() runs. Each get() therefore asks adGeneratorProvider for a generator, which
 * may in turn build a new one through the generator factory, before the injector is created.
 */
package uk.co.tellelio.android.article.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;

public final class ArticleModule_ProvideArticleAdInjectorFactory
        implements Factory<ArticleAdInjector> {
  private final ArticleModule module;
  /**
   * Source of the generator that the injector wraps; typically the generator factory.
   */
  private final Provider<ArticleAdGenerator> adGeneratorProvider;
  private final Provider<RemoteConfig> configProvider;
  private final Provider<GdprLocalStorage> gdprSettingsProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  public ArticleModule_ProvideArticleAdInjectorFactory(ArticleModule module, Provider<ArticleAdGenerator> adGeneratorProvider, Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.adGeneratorProvider = adGeneratorProvider;
    this.configProvider = configProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ArticleAdInjector get() {
    // Arguments follow the module method's order of generator, config, privacy storage, then image
    // loader; a null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideArticleAdInjector(adGeneratorProvider.get(), configProvider.get(), gdprSettingsProvider.get(), imageLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; no provider is called here.
   */
  public static Factory<ArticleAdInjector> create(ArticleModule module, Provider<ArticleAdGenerator> adGeneratorProvider, Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new ArticleModule_ProvideArticleAdInjectorFactory(module, adGeneratorProvider, configProvider, gdprSettingsProvider, imageLoaderProvider);
  }
}
