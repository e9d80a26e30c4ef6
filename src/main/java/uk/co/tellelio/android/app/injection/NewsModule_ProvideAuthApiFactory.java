/*
 * Supplies an AuthApi by passing the UserManagerConfig from its provider to
 * NewsModule.provideAuthApi. Nothing is cached, so each get() fetches the config again and builds
 * through the module again.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.net.AuthApi;

public final class NewsModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final NewsModule module;
  private final Provider<UserManagerConfig> configProvider;

  public NewsModule_ProvideAuthApiFactory(NewsModule module,
      Provider<UserManagerConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public AuthApi get() {
    AuthApi provided = module.provideAuthApi(configProvider.get());
    // A null from the module fails here with a NullPointerException instead of reaching whoever
    // asked for an AuthApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthApi> create(NewsModule module,
      Provider<UserManagerConfig> configProvider) {
    return new NewsModule_ProvideAuthApiFactory(module, configProvider);
  }
}
