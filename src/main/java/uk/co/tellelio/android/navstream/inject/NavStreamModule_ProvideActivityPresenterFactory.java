/*
 * Supplies NavStreamContract.Presenter to Dagger by having
 * NavStreamModule.provideActivityPresenter return a NavStreamPresenterImpl as that interface.
 * get() calls provideInstance, which takes an impl from implProvider and passes it to
 * proxyProvideActivityPresenter, where the module is called and a null result is rejected. create
 * and the constructor only store the module and provider, so no impl exists until the first get().
 */
package uk.co.tellelio.android.navstream.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamPresenterImpl;

public final class NavStreamModule_ProvideActivityPresenterFactory implements Factory<NavStreamContract.Presenter> {
  private final NavStreamModule module;

  private final Provider<NavStreamPresenterImpl> implProvider;

  public NavStreamModule_ProvideActivityPresenterFactory(NavStreamModule module,
      Provider<NavStreamPresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavStreamContract.Presenter get() {
    return provideInstance(module, implProvider);
  }

  public static NavStreamContract.Presenter provideInstance(NavStreamModule module,
      Provider<NavStreamPresenterImpl> implProvider) {
    // implProvider is asked on every call, so whether presenters are shared depends on that
    // provider's scope.
    return proxyProvideActivityPresenter(module, implProvider.get());
  }

  public static NavStreamModule_ProvideActivityPresenterFactory create(NavStreamModule module,
      Provider<NavStreamPresenterImpl> implProvider) {
    return new NavStreamModule_ProvideActivityPresenterFactory(module, implProvider);
  }

  public static NavStreamContract.Presenter proxyProvideActivityPresenter(NavStreamModule instance,
      NavStreamPresenterImpl impl) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideActivityPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
