/*
 * Supplies the RemoteConfig returned by NewsModule.provideRemoteConfig, which takes no inputs. It
 * is the same type that the cache warmer and network state detector factories request from their
 * providers.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class NewsModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final NewsModule module;

  public NewsModule_ProvideRemoteConfigFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    RemoteConfig provided = module.provideRemoteConfig();
    // A null from the module throws here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoteConfig> create(NewsModule module) {
    return new NewsModule_ProvideRemoteConfigFactory(module);
  }
}
