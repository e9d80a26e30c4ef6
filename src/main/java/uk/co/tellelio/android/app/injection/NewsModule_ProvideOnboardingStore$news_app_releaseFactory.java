/*
 * Supplies an OnboardingStore by passing a LocalPersistentStoreImpl, taken from its provider, to
 * NewsModule's onboarding store method. get() delegates to provideInstance, which resolves the
 * provider and forwards the store to the proxy. The proxy throws a NullPointerException with the
 * shown message if the module returns null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;
import uk.co.tellelio.android.app.persistence.OnboardingStore;

public final class NewsModule_ProvideOnboardingStore$news_app_releaseFactory implements Factory<OnboardingStore> {
  private final NewsModule module;

  private final Provider<LocalPersistentStoreImpl> storeProvider;

  public NewsModule_ProvideOnboardingStore$news_app_releaseFactory(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public OnboardingStore get() {
    return provideInstance(module, storeProvider);
  }

  public static OnboardingStore provideInstance(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    // The store provider is resolved on every call, because this class keeps no instance of its
    // own.
    return proxyProvideOnboardingStore$news_app_release(module, storeProvider.get());
  }

  public static NewsModule_ProvideOnboardingStore$news_app_releaseFactory create(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    return new NewsModule_ProvideOnboardingStore$news_app_releaseFactory(module, storeProvider);
  }

  /**
   * Takes the concrete store type and returns whatever the module derives from it as an
   * OnboardingStore.
   */
  public static OnboardingStore proxyProvideOnboardingStore$news_app_release(NewsModule instance,
      LocalPersistentStoreImpl store) {
    return Preconditions.checkNotNull(instance.provideOnboardingStore$news_app_release(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
