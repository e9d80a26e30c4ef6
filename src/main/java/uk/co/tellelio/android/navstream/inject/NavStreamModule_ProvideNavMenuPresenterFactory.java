/*
 * Supplies NavMenuContract.Presenter to Dagger by passing a NavMenuPresenterImpl from implProvider
 * into NavStreamModule.provideNavMenuPresenter. get() delegates to the static provideInstance,
 * which resolves the impl and calls proxyProvideNavMenuPresenter, where the module's result is
 * checked for null. Building the factory with the constructor or with create only stores the
 * module and provider.
 */
package uk.co.tellelio.android.navstream.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuContract;
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuPresenterImpl;

public final class NavStreamModule_ProvideNavMenuPresenterFactory implements Factory<NavMenuContract.Presenter> {
  private final NavStreamModule module;

  private final Provider<NavMenuPresenterImpl> implProvider;

  public NavStreamModule_ProvideNavMenuPresenterFactory(NavStreamModule module,
      Provider<NavMenuPresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavMenuContract.Presenter get() {
    return provideInstance(module, implProvider);
  }

  public static NavMenuContract.Presenter provideInstance(NavStreamModule module,
      Provider<NavMenuPresenterImpl> implProvider) {
    // The provider is asked before the module method runs, so a failure while building the impl
    // stops here.
    return proxyProvideNavMenuPresenter(module, implProvider.get());
  }

  public static NavStreamModule_ProvideNavMenuPresenterFactory create(NavStreamModule module,
      Provider<NavMenuPresenterImpl> implProvider) {
    return new NavStreamModule_ProvideNavMenuPresenterFactory(module, implProvider);
  }

  public static NavMenuContract.Presenter proxyProvideNavMenuPresenter(NavStreamModule instance,
      NavMenuPresenterImpl impl) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNavMenuPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
