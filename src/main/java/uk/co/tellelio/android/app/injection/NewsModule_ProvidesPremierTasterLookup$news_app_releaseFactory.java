/*
 * Builds the PremiumTasterLookup binding from a RemoteConfig and a UserManagerPersistentStore, and
 * leaves the construction to NewsModule's providesPremierTasterLookup$news_app_release. The
 * factory holds the module and both providers. Each get() fetches fresh values from the providers
 * and hands them to the module, so this class keeps no lookup of its own, and any sharing comes
 * from how the providers are scoped.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManagerPersistentStore;

public final class NewsModule_ProvidesPremierTasterLookup$news_app_releaseFactory implements Factory<PremiumTasterLookup> {
  private final NewsModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserManagerPersistentStore> persistentStoreProvider;

  public NewsModule_ProvidesPremierTasterLookup$news_app_releaseFactory(NewsModule module,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserManagerPersistentStore> persistentStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.persistentStoreProvider = persistentStoreProvider;
  }

  @Override
  public PremiumTasterLookup get() {
    return provideInstance(module, remoteConfigProvider, persistentStoreProvider);
  }

  public static PremiumTasterLookup provideInstance(NewsModule module,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserManagerPersistentStore> persistentStoreProvider) {
    // Providers are resolved in argument order, remote config first and then the persistent store.
    // An exception from either ends the call before the module is reached.
    return proxyProvidesPremierTasterLookup$news_app_release(module, remoteConfigProvider.get(), persistentStoreProvider.get());
  }

  public static NewsModule_ProvidesPremierTasterLookup$news_app_releaseFactory create(
      NewsModule module, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserManagerPersistentStore> persistentStoreProvider) {
    return new NewsModule_ProvidesPremierTasterLookup$news_app_releaseFactory(module, remoteConfigProvider, persistentStoreProvider);
  }

  /**
   * The argument order must match the module method's parameter order. A null return from the
   * module becomes a NullPointerException carrying the message below.
   */
  public static PremiumTasterLookup proxyProvidesPremierTasterLookup$news_app_release(
      NewsModule instance, RemoteConfig remoteConfig,
      UserManagerPersistentStore persistentStore) {
    return Preconditions.checkNotNull(
        instance.providesPremierTasterLookup$news_app_release(remoteConfig, persistentStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
