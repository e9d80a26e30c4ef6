/*
 * Builds PreferenceRepositoryImpl objects for Dagger from nine dependency providers. The
 * constructor, or the static create method, only stores the providers. Each get call hands them to
 * provideInstance, which resolves every provider and passes the results in a fixed order to the
 * PreferenceRepositoryImpl constructor. Nothing is cached here, so each get call creates a new
 * repository. Whether the dependencies are shared between repositories depends on what each
 * provider returns.
 */
package uk.co.tellelio.android.content.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.content.cache.CacheWarmer;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerPersistentStore;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

public final class PreferenceRepositoryImpl_Factory implements Factory<PreferenceRepositoryImpl> {
  /**
   * Providers are held instead of resolved values, so no dependency is fetched when the factory is
   * built, only when get runs.
   */
  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ContentApi> contentApiProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserManagerPersistentStore> userStoreProvider;

  private final Provider<OnboardingStore> onboardingStoreProvider;

  private final Provider<CacheWarmer> cacheWarmerProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HapticFeedBack> hapticFeedBackProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory has no side effects on the
   * dependencies.
   */
  public PreferenceRepositoryImpl_Factory(
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManagerPersistentStore> userStoreProvider,
      Provider<OnboardingStore> onboardingStoreProvider,
      Provider<CacheWarmer> cacheWarmerProvider,
      Provider<RemoteConfig> configProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HapticFeedBack> hapticFeedBackProvider) {  
    this.preferenceApiProvider = preferenceApiProvider;
    this.contentApiProvider = contentApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.userStoreProvider = userStoreProvider;
    this.onboardingStoreProvider = onboardingStoreProvider;
    this.cacheWarmerProvider = cacheWarmerProvider;
    this.configProvider = configProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hapticFeedBackProvider = hapticFeedBackProvider;
  }

  /**
   * Delegates to provideInstance, so instance calls and static callers holding their own providers
   * share one construction path.
   */
  @Override
  public PreferenceRepositoryImpl get() {  
    return provideInstance(preferenceApiProvider, contentApiProvider, userManagerProvider, userStoreProvider, onboardingStoreProvider, cacheWarmerProvider, configProvider, rxSchedulersProvider, hapticFeedBackProvider);
  }

  /**
   * Calls get on each provider exactly once per call, left to right. If any provider throws, no
   * repository is created and later providers are not called. The results go to the constructor by
   * position, so this argument order must match the PreferenceRepositoryImpl constructor.
   */
  public static PreferenceRepositoryImpl provideInstance(Provider<PreferenceApi> preferenceApiProvider, Provider<ContentApi> contentApiProvider, Provider<UserManager> userManagerProvider, Provider<UserManagerPersistentStore> userStoreProvider, Provider<OnboardingStore> onboardingStoreProvider, Provider<CacheWarmer> cacheWarmerProvider, Provider<RemoteConfig> configProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<HapticFeedBack> hapticFeedBackProvider) {  
    return new PreferenceRepositoryImpl(preferenceApiProvider.get(), contentApiProvider.get(), userManagerProvider.get(), userStoreProvider.get(), onboardingStoreProvider.get(), cacheWarmerProvider.get(), configProvider.get(), rxSchedulersProvider.get(), hapticFeedBackProvider.get());
  }

  /**
   * Static alternative to the constructor. The new factory keeps references to the same provider
   * objects passed in.
   */
  public static PreferenceRepositoryImpl_Factory create(
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserManagerPersistentStore> userStoreProvider,
      Provider<OnboardingStore> onboardingStoreProvider,
      Provider<CacheWarmer> cacheWarmerProvider,
      Provider<RemoteConfig> configProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HapticFeedBack> hapticFeedBackProvider) {  
    return new PreferenceRepositoryImpl_Factory(preferenceApiProvider, contentApiProvider, userManagerProvider, userStoreProvider, onboardingStoreProvider, cacheWarmerProvider, configProvider, rxSchedulersProvider, hapticFeedBackProvider);
  }
}
