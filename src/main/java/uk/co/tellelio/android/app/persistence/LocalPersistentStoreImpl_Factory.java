/*
 * Creates LocalPersistentStoreImpl instances from a Context, a RemoteConfig and an Encryption. On
 * each get(), the context and the config are fetched at once. Encryption is wrapped with
 * DoubleCheck.lazy instead, so the store receives a Lazy handle and the encryption provider is
 * called only when the store first asks for it.
 */
package uk.co.tellelio.android.app.persistence;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class LocalPersistentStoreImpl_Factory implements Factory<LocalPersistentStoreImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<Encryption> encryptionProvider;

  public LocalPersistentStoreImpl_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfig> configProvider, Provider<Encryption> encryptionProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public LocalPersistentStoreImpl get() {
    return provideInstance(contextProvider, configProvider, encryptionProvider);
  }

  public static LocalPersistentStoreImpl provideInstance(Provider<Context> contextProvider,
      Provider<RemoteConfig> configProvider, Provider<Encryption> encryptionProvider) {
    // DoubleCheck.lazy keeps the first value it gets, so every later get() on that Lazy returns
    // the same Encryption for this store. A new store gets a new Lazy and may get a different
    // Encryption.
    return new LocalPersistentStoreImpl(contextProvider.get(), configProvider.get(), DoubleCheck.lazy(encryptionProvider));
  }

  public static LocalPersistentStoreImpl_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfig> configProvider, Provider<Encryption> encryptionProvider) {
    return new LocalPersistentStoreImpl_Factory(contextProvider, configProvider, encryptionProvider);
  }
}
