/*
 * Factory for EncryptionImpl. create hands out one shared factory, and each get constructs a new
 * EncryptionImpl with no arguments.
 */
package uk.co.tellelio.android.app.persistence;

import dagger.internal.Factory;

public final class EncryptionImpl_Factory implements Factory<EncryptionImpl> {
  private static final EncryptionImpl_Factory INSTANCE = new EncryptionImpl_Factory();

  @Override
  public EncryptionImpl get() {
    return new EncryptionImpl();
  }

  public static Factory<EncryptionImpl> create() {
    return INSTANCE;
  }
}
