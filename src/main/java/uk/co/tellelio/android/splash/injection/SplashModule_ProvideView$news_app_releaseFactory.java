/*
 * Supplies the SplashView binding. Each get() pulls a SplashViewImpl from its provider and passes
 * it through SplashModule's provideView$news_app_release, rejecting a null result. create builds a
 * factory instance, and the static methods let callers produce the view without one.
 */
package uk.co.tellelio.android.splash.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.splash.ui.SplashView;
import uk.co.tellelio.android.splash.ui.SplashViewImpl;

public final class SplashModule_ProvideView$news_app_releaseFactory implements Factory<SplashView> {
  private final SplashModule module;

  private final Provider<SplashViewImpl> viewProvider;

  public SplashModule_ProvideView$news_app_releaseFactory(
      SplashModule module,
      Provider<SplashViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashView get() {
    return provideInstance(module, viewProvider);
  }

  public static SplashView provideInstance(
      SplashModule module, Provider<SplashViewImpl> viewProvider) {
    // The provider is asked on every call, so whether views are shared depends on the provider and
    // not on this factory.
    return proxyProvideView$news_app_release(module, viewProvider.get());
  }

  public static SplashModule_ProvideView$news_app_releaseFactory create(
      SplashModule module,
      Provider<SplashViewImpl> viewProvider) {
    return new SplashModule_ProvideView$news_app_releaseFactory(module, viewProvider);
  }

  public static SplashView proxyProvideView$news_app_release(
      SplashModule instance, SplashViewImpl view) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideView$news_app_release(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
