/*
 * Supplies the UserManagerConfig from NewsModule.provideUserManagerConfig, with no inputs. It is
 * the same type that the AuthApi and IdentityApi factories take from their config providers.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import uk.co.tellelio.corelib.UserManagerConfig;

public final class NewsModule_ProvideUserManagerConfigFactory
    implements Factory<UserManagerConfig> {
  private final NewsModule module;

  public NewsModule_ProvideUserManagerConfigFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public UserManagerConfig get() {
    UserManagerConfig provided = module.provideUserManagerConfig();
    // A null config throws here rather than reaching those consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserManagerConfig> create(NewsModule module) {
    return new NewsModule_ProvideUserManagerConfigFactory(module);
  }
}
