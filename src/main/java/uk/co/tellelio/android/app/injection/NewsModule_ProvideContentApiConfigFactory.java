/*
 * Supplies a ContentApiConfig straight from NewsModule.provideContentApiConfig, which takes no
 * inputs. The module instance given to the constructor or create() is the only state held.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import uk.co.tellelio.corelib.ContentApiConfig;

public final class NewsModule_ProvideContentApiConfigFactory
    implements Factory<ContentApiConfig> {
  private final NewsModule module;

  public NewsModule_ProvideContentApiConfigFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public ContentApiConfig get() {
    ContentApiConfig provided = module.provideContentApiConfig();
    // Each call goes back to the module, and a null result throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentApiConfig> create(NewsModule module) {
    return new NewsModule_ProvideContentApiConfigFactory(module);
  }
}
