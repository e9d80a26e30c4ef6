/*
 * Supplies SplashViewImpl objects to Dagger through one shared, stateless factory whose get builds
 * a new view on each call.
 */
package uk.co.tellelio.android.splash.ui;

import dagger.internal.Factory;

public final class SplashViewImpl_Factory implements Factory<SplashViewImpl> {
  private static final SplashViewImpl_Factory INSTANCE = new SplashViewImpl_Factory();

  public static Factory<SplashViewImpl> create() {
    return INSTANCE;
  }

  @Override
  public SplashViewImpl get() {
    return new SplashViewImpl();
  }
}
