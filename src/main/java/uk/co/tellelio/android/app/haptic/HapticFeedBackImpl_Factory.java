/*
 * Builds HapticFeedBackImpl for dependency injection. create only stores the two providers, and
 * nothing is resolved until get is called. get delegates to provideInstance, which reads each
 * Provider at call time and passes the Context and UserManagerPersistentStore to the constructor.
 */
package uk.co.tellelio.android.app.haptic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.corelib.UserManagerPersistentStore;

public final class HapticFeedBackImpl_Factory implements Factory<HapticFeedBackImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManagerPersistentStore> localStoreProvider;

  public HapticFeedBackImpl_Factory(
      Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> localStoreProvider) {
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public HapticFeedBackImpl get() {
    return provideInstance(contextProvider, localStoreProvider);
  }

  /**
   * Static, so a caller that already holds providers can build an instance without a factory. Each
   * call constructs a new HapticFeedBackImpl.
   */
  public static HapticFeedBackImpl provideInstance(
      Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> localStoreProvider) {
    return new HapticFeedBackImpl(contextProvider.get(), localStoreProvider.get());
  }

  public static HapticFeedBackImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<UserManagerPersistentStore> localStoreProvider) {
    return new HapticFeedBackImpl_Factory(contextProvider, localStoreProvider);
  }
}
