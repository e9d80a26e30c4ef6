/*
 * Assembles a UserManager for injection from four dependencies: a Context, a
 * UserManagerPersistentStore, a UserManagerConfig and a PremiumTasterLookup. The factory keeps one
 * provider per dependency alongside the NewsModule. get() goes through the static provideInstance,
 * which pulls one value from each provider and passes them to the module's
 * providesUserManager$news_app_release. The static create and proxy methods let callers build the
 * factory, or call the module method directly, without going through get().
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.UserManagerPersistentStore;

public final class NewsModule_ProvidesUserManager$news_app_releaseFactory implements Factory<UserManager> {
  private final NewsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserManagerPersistentStore> userManagerStoreProvider;

  private final Provider<UserManagerConfig> configProvider;

  private final Provider<PremiumTasterLookup> premiumTasterLookupProvider;

  public NewsModule_ProvidesUserManager$news_app_releaseFactory(NewsModule module,
      Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> userManagerStoreProvider,
      Provider<UserManagerConfig> configProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerStoreProvider = userManagerStoreProvider;
    this.configProvider = configProvider;
    this.premiumTasterLookupProvider = premiumTasterLookupProvider;
  }

  @Override
  public UserManager get() {
    return provideInstance(module, contextProvider, userManagerStoreProvider, configProvider, premiumTasterLookupProvider);
  }

  public static UserManager provideInstance(NewsModule module,
      Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> userManagerStoreProvider,
      Provider<UserManagerConfig> configProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    // Each provider is called once per call, in the order context, store, config, taster lookup.
    // None of the results is cached here, so reuse across calls depends only on how the providers
    // are scoped.
    return proxyProvidesUserManager$news_app_release(module, contextProvider.get(), userManagerStoreProvider.get(), configProvider.get(), premiumTasterLookupProvider.get());
  }

  public static NewsModule_ProvidesUserManager$news_app_releaseFactory create(
      NewsModule module, Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> userManagerStoreProvider,
      Provider<UserManagerConfig> configProvider,
      Provider<PremiumTasterLookup> premiumTasterLookupProvider) {
    return new NewsModule_ProvidesUserManager$news_app_releaseFactory(module, contextProvider, userManagerStoreProvider, configProvider, premiumTasterLookupProvider);
  }

  /**
   * The argument order here must match the module method's parameter order. A null return fails
   * with NullPointerException instead of being injected.
   */
  public static UserManager proxyProvidesUserManager$news_app_release(NewsModule instance,
      Context context, UserManagerPersistentStore userManagerStore,
      UserManagerConfig config, PremiumTasterLookup premiumTasterLookup) {
    return Preconditions.checkNotNull(
        instance.providesUserManager$news_app_release(context, userManagerStore, config, premiumTasterLookup), "Cannot return null from a non-@Nullable @Provides method");
  }
}
