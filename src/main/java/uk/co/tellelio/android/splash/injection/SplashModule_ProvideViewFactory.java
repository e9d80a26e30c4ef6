/*
 * Yields a SplashView by fetching a SplashViewImpl from its provider on each get and passing it
 * through the module's provideView. A null from the module throws NullPointerException with a
 * fixed message, so callers never receive null.
 */
package uk.co.tellelio.android.splash.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.splash.ui.SplashView;
import uk.co.tellelio.android.splash.ui.SplashViewImpl;

public final class SplashModule_ProvideViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  private final Provider<SplashViewImpl> viewProvider;

  public SplashModule_ProvideViewFactory(
      SplashModule module, Provider<SplashViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashView get() {
    // The provider is queried on every call, not once in the constructor.
    return Preconditions.checkNotNull(
        module.provideView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashView> create(
      SplashModule module, Provider<SplashViewImpl> viewProvider) {
    return new SplashModule_ProvideViewFactory(module, viewProvider);
  }
}
