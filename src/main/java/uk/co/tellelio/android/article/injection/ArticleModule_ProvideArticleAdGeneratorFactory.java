/*
 * Produces ArticleAdGenerator instances for the dependency graph by pulling a value from each of
 * four providers and passing them to ArticleModule.provideArticleAdGenerator. The providers are
 * only stored at construction and are read when get() runs. So each get() call fetches the current
 * dependency values and calls the module method again, producing a new generator.
 */
package uk.co.tellelio.android.article.injection;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;

public final class ArticleModule_ProvideArticleAdGeneratorFactory
        implements Factory<ArticleAdGenerator> {
  private final ArticleModule module;
  private final Provider<DisplayMetrics> displayMetricsProvider;
  private final Provider<RemoteConfig> configProvider;
  private final Provider<GdprLocalStorage> gdprSettingsProvider;
  private final Provider<NetworkStateDetector> networkDetectorProvider;
  /**
   * Stores the module and providers without calling any of them, so building this factory has no
   * side effects.
   */
  public ArticleModule_ProvideArticleAdGeneratorFactory(ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider, Provider<NetworkStateDetector> networkDetectorProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
    this.configProvider = configProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.networkDetectorProvider = networkDetectorProvider;
  }

  @Override
  public ArticleAdGenerator get() {
    // The provider values must be passed in the module method's parameter order; a null result
    // throws a NullPointerException with this message instead of reaching the graph.
    return Preconditions.checkNotNull(
        module.provideArticleAdGenerator(displayMetricsProvider.get(), configProvider.get(), gdprSettingsProvider.get(), networkDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it only wraps the arguments.
   */
  public static Factory<ArticleAdGenerator> create(ArticleModule module, Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider, Provider<GdprLocalStorage> gdprSettingsProvider, Provider<NetworkStateDetector> networkDetectorProvider) {
    return new ArticleModule_ProvideArticleAdGeneratorFactory(module, displayMetricsProvider, configProvider, gdprSettingsProvider, networkDetectorProvider);
  }
}
