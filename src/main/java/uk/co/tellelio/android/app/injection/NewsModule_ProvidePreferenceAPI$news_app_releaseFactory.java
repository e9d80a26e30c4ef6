/*
 * Produces a PreferenceApi from a PreferenceApiConfig supplied by a provider, by way of
 * NewsModule's preference API method. get() delegates to provideInstance, which resolves the
 * config and passes it to the proxy. The proxy throws a NullPointerException if the module returns
 * null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.corelib.PreferenceApiConfig;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

public final class NewsModule_ProvidePreferenceAPI$news_app_releaseFactory implements Factory<PreferenceApi> {
  private final NewsModule module;

  /**
   * Holds the config provider rather than a config, so the config is read only when get() is
   * called.
   */
  private final Provider<PreferenceApiConfig> configProvider;

  public NewsModule_ProvidePreferenceAPI$news_app_releaseFactory(NewsModule module,
      Provider<PreferenceApiConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public PreferenceApi get() {
    return provideInstance(module, configProvider);
  }

  public static PreferenceApi provideInstance(NewsModule module,
      Provider<PreferenceApiConfig> configProvider) {
    // The config is resolved on every call, so no PreferenceApi is reused across calls by this
    // class.
    return proxyProvidePreferenceAPI$news_app_release(module, configProvider.get());
  }

  public static NewsModule_ProvidePreferenceAPI$news_app_releaseFactory create(NewsModule module,
      Provider<PreferenceApiConfig> configProvider) {
    return new NewsModule_ProvidePreferenceAPI$news_app_releaseFactory(module, configProvider);
  }

  public static PreferenceApi proxyProvidePreferenceAPI$news_app_release(NewsModule instance,
      PreferenceApiConfig config) {
    return Preconditions.checkNotNull(instance.providePreferenceAPI$news_app_release(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
