/*
 * Exposes a LocalPersistentStoreImpl as a ContentPersistentStore for Dagger by routing it through
 * NewsModule's provides method. get() forwards to the static provideInstance, which resolves the
 * store and calls the proxy; the proxy rejects null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;
import uk.co.tellelio.android.content.ContentPersistentStore;

public final class NewsModule_ProvideContentStore$news_app_releaseFactory
    implements Factory<ContentPersistentStore> {
  private final NewsModule module;

  /**
   * Asks for the concrete LocalPersistentStoreImpl rather than an interface; the GDPR storage
   * factory in this package takes the same type.
   */
  private final Provider<LocalPersistentStoreImpl> storeProvider;

  public NewsModule_ProvideContentStore$news_app_releaseFactory(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ContentPersistentStore get() {
    return provideInstance(module, storeProvider);
  }

  public static ContentPersistentStore provideInstance(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    // The store provider is asked for a value on each call, so sharing one store depends on how
    // that provider is scoped.
    return proxyProvideContentStore$news_app_release(module, storeProvider.get());
  }

  public static NewsModule_ProvideContentStore$news_app_releaseFactory create(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    return new NewsModule_ProvideContentStore$news_app_releaseFactory(module, storeProvider);
  }

  public static ContentPersistentStore proxyProvideContentStore$news_app_release(
      NewsModule instance, LocalPersistentStoreImpl store) {
    return Preconditions.checkNotNull(
        instance.provideContentStore$news_app_release(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
