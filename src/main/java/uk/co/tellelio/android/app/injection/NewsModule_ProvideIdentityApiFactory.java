/*
 * Creates an IdentityApi by passing the UserManagerConfig from its provider to
 * NewsModule.provideIdentityApi, the same input the AuthApi factory takes. The config is looked up
 * on every get(), and nothing is cached here.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.net.IdentityApi;

public final class NewsModule_ProvideIdentityApiFactory implements Factory<IdentityApi> {
  private final NewsModule module;
  private final Provider<UserManagerConfig> configProvider;

  public NewsModule_ProvideIdentityApiFactory(NewsModule module,
      Provider<UserManagerConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public IdentityApi get() {
    IdentityApi provided = module.provideIdentityApi(configProvider.get());
    // A null from the module throws here, so no caller ever receives a null IdentityApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdentityApi> create(NewsModule module,
      Provider<UserManagerConfig> configProvider) {
    return new NewsModule_ProvideIdentityApiFactory(module, configProvider);
  }
}
