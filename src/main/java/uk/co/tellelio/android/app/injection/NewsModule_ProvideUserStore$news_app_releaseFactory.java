/*
 * Supplies a UserManagerPersistentStore by handing a LocalPersistentStoreImpl from its provider to
 * NewsModule's user store method. The same concrete store type also feeds the onboarding and
 * persistent store factories in this package. get() calls provideInstance, which resolves the
 * store and passes it to the proxy. The proxy throws a NullPointerException if the module returns
 * null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;
import uk.co.tellelio.corelib.UserManagerPersistentStore;

public final class NewsModule_ProvideUserStore$news_app_releaseFactory implements Factory<UserManagerPersistentStore> {
  private final NewsModule module;

  /**
   * Holds the provider for the concrete store, so the store is obtained only when get() runs.
   */
  private final Provider<LocalPersistentStoreImpl> storeProvider;

  public NewsModule_ProvideUserStore$news_app_releaseFactory(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserManagerPersistentStore get() {
    return provideInstance(module, storeProvider);
  }

  public static UserManagerPersistentStore provideInstance(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    // The store provider is resolved on each call; this class does not keep the result.
    return proxyProvideUserStore$news_app_release(module, storeProvider.get());
  }

  public static NewsModule_ProvideUserStore$news_app_releaseFactory create(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    return new NewsModule_ProvideUserStore$news_app_releaseFactory(module, storeProvider);
  }

  public static UserManagerPersistentStore proxyProvideUserStore$news_app_release(
      NewsModule instance, LocalPersistentStoreImpl store) {
    return Preconditions.checkNotNull(instance.provideUserStore$news_app_release(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
