/*
 * Creates a new PreferencesManagerImpl on each get from a context, a remote config and an
 * Encryption provider.
 */
package uk.co.tellelio.android.app.persistence;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class PreferencesManagerImpl_Factory implements Factory<PreferencesManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<Encryption> encryptionProvider;

  public PreferencesManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<RemoteConfig> configProvider,
      Provider<Encryption> encryptionProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public PreferencesManagerImpl get() {
    // The Encryption provider is wrapped in DoubleCheck.lazy, so no Encryption is created until
    // the manager first needs one. Later uses inside that manager reuse the same instance, but
    // each manager gets its own wrapper.
    return new PreferencesManagerImpl(
        contextProvider.get(), configProvider.get(), 
        DoubleCheck.lazy(encryptionProvider));
  }

  public static Factory<PreferencesManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<RemoteConfig> configProvider,
      Provider<Encryption> encryptionProvider) {
    return new PreferencesManagerImpl_Factory(contextProvider, configProvider, encryptionProvider);
  }
}
