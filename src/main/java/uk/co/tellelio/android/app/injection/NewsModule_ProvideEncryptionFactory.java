/*
 * Supplies the Encryption type by taking an EncryptionImpl from its provider and passing it
 * through NewsModule.provideEncryption. No result is held between calls, so every get() asks the
 * provider again and returns whatever the module gives for it.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.Encryption;
import uk.co.tellelio.android.app.persistence.EncryptionImpl;

public final class NewsModule_ProvideEncryptionFactory implements Factory<Encryption> {
  private final NewsModule module;
  private final Provider<EncryptionImpl> encryptionProvider;

  public NewsModule_ProvideEncryptionFactory(
      NewsModule module, Provider<EncryptionImpl> encryptionProvider) {
    this.module = module;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public Encryption get() {
    Encryption provided = module.provideEncryption(encryptionProvider.get());
    // Rather than return null, get() throws a NullPointerException that states the rule the module
    // broke.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Encryption> create(
      NewsModule module, Provider<EncryptionImpl> encryptionProvider) {
    return new NewsModule_ProvideEncryptionFactory(module, encryptionProvider);
  }
}
