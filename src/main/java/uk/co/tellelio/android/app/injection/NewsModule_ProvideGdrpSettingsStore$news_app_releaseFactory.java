/*
 * Supplies GdprLocalStorage to Dagger by passing a LocalPersistentStoreImpl from its provider to
 * NewsModule's provides method. get() calls the static provideInstance, which resolves the store
 * and calls the static proxy; the proxy rejects a null result with a NullPointerException.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStoreImpl;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;

public final class NewsModule_ProvideGdrpSettingsStore$news_app_releaseFactory
    implements Factory<GdprLocalStorage> {
  private final NewsModule module;

  /**
   * Same concrete store type as the ContentPersistentStore factory asks for, so both interfaces
   * are built from a LocalPersistentStoreImpl.
   */
  private final Provider<LocalPersistentStoreImpl> storeProvider;

  public NewsModule_ProvideGdrpSettingsStore$news_app_releaseFactory(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public GdprLocalStorage get() {
    return provideInstance(module, storeProvider);
  }

  public static GdprLocalStorage provideInstance(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    // The store is resolved on every get(), before the module method is invoked.
    return proxyProvideGdrpSettingsStore$news_app_release(module, storeProvider.get());
  }

  public static NewsModule_ProvideGdrpSettingsStore$news_app_releaseFactory create(
      NewsModule module, Provider<LocalPersistentStoreImpl> storeProvider) {
    return new NewsModule_ProvideGdrpSettingsStore$news_app_releaseFactory(module, storeProvider);
  }

  public static GdprLocalStorage proxyProvideGdrpSettingsStore$news_app_release(
      NewsModule instance, LocalPersistentStoreImpl store) {
    return Preconditions.checkNotNull(
        instance.provideGdrpSettingsStore$news_app_release(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
