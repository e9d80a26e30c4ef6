/*
 * Creates the ContentApi for Dagger from a ContentApiConfig, which this factory takes through a
 * provider and passes to NewsModule's provides method. get() delegates to the static
 * provideInstance, which resolves the config and calls the proxy; the proxy refuses a null
 * ContentApi.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.corelib.ContentApiConfig;
import uk.co.tellelio.corelib.contentapi.ContentApi;

public final class NewsModule_ProvideContentApi$news_app_releaseFactory
    implements Factory<ContentApi> {
  private final NewsModule module;

  /**
   * Queried on every get(), so a config lookup happens for each request.
   */
  private final Provider<ContentApiConfig> configProvider;

  public NewsModule_ProvideContentApi$news_app_releaseFactory(
      NewsModule module, Provider<ContentApiConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ContentApi get() {
    return provideInstance(module, configProvider);
  }

  public static ContentApi provideInstance(
      NewsModule module, Provider<ContentApiConfig> configProvider) {
    return proxyProvideContentApi$news_app_release(module, configProvider.get());
  }

  public static NewsModule_ProvideContentApi$news_app_releaseFactory create(
      NewsModule module, Provider<ContentApiConfig> configProvider) {
    return new NewsModule_ProvideContentApi$news_app_releaseFactory(module, configProvider);
  }

  public static ContentApi proxyProvideContentApi$news_app_release(
      NewsModule instance, ContentApiConfig config) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideContentApi$news_app_release(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
