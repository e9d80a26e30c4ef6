/*
 * Dagger Factory for LoginView: each get asks the LoginViewImpl provider for an instance and
 * passes it through LoginModule.provideView, which returns it as the interface type.
 */
package uk.co.tellelio.android.login.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.login.ui.LoginView;
import uk.co.tellelio.android.login.ui.LoginViewImpl;

public final class LoginModule_ProvideViewFactory implements Factory<LoginView> {
  private final LoginModule module;
  private final Provider<LoginViewImpl> loginViewProvider;

  public LoginModule_ProvideViewFactory(LoginModule module, Provider<LoginViewImpl> loginViewProvider) {
    this.module = module;
    this.loginViewProvider = loginViewProvider;
  }

  @Override
  public LoginView get() {
    // The provider is queried on every call, so whether the same view is reused depends on how
    // that provider scopes it; a null result is rejected here.
    return Preconditions.checkNotNull(
        module.provideView(loginViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginView> create(LoginModule module, Provider<LoginViewImpl> loginViewProvider) {
    return new LoginModule_ProvideViewFactory(module, loginViewProvider);
  }
}
