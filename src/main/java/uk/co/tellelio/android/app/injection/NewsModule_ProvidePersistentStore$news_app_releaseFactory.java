/*
 * Exposes a LocalPersistentStore by handing a LocalPersistentStoreImpl from its provider to
 * NewsModule's persistent store method. get() runs through provideInstance, which resolves the
 * provider, and then through the proxy, which calls the module and rejects a null return with a
 * NullPointerException.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;

public final class NewsModule_ProvidePersistentStore$news_app_releaseFactory implements Factory<LocalPersistentStore> {
  private final NewsModule module;

  private final Provider<LocalPersistentStoreImpl> storeProvider;

  public NewsModule_ProvidePersistentStore$news_app_releaseFactory(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public LocalPersistentStore get() {
    return provideInstance(module, storeProvider);
  }

  public static LocalPersistentStore provideInstance(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    // The concrete store is resolved fresh on each call, because this class holds only the
    // provider and no cached value.
    return proxyProvidePersistentStore$news_app_release(module, storeProvider.get());
  }

  public static NewsModule_ProvidePersistentStore$news_app_releaseFactory create(NewsModule module,
      Provider<LocalPersistentStoreImpl> storeProvider) {
    return new NewsModule_ProvidePersistentStore$news_app_releaseFactory(module, storeProvider);
  }

  /**
   * The parameter is the implementation type and the return is the LocalPersistentStore interface,
   * so callers of get() see only the interface.
   */
  public static LocalPersistentStore proxyProvidePersistentStore$news_app_release(NewsModule instance,
      LocalPersistentStoreImpl store) {
    return Preconditions.checkNotNull(instance.providePersistentStore$news_app_release(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
