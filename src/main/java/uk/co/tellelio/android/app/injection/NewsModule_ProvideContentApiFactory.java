/*
 * Produces a ContentApi by feeding the ContentApiConfig from its provider into
 * NewsModule.provideContentApi. The config is read only when get() runs, never at construction. It
 * is read again on every call because no instance is kept.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.corelib.ContentApiConfig;
import uk.co.tellelio.corelib.contentapi.ContentApi;

public final class NewsModule_ProvideContentApiFactory implements Factory<ContentApi> {
  private final NewsModule module;
  private final Provider<ContentApiConfig> configProvider;

  public NewsModule_ProvideContentApiFactory(NewsModule module,
      Provider<ContentApiConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ContentApi get() {
    ContentApi provided = module.provideContentApi(configProvider.get());
    // A null from the module throws a NullPointerException here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentApi> create(NewsModule module,
      Provider<ContentApiConfig> configProvider) {
    return new NewsModule_ProvideContentApiFactory(module, configProvider);
  }
}
