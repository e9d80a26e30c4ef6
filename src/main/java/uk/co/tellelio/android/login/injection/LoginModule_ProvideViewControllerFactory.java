/*
 * Each get call returns the LoginViewController from LoginModule.provideViewController, and a null
 * result throws NullPointerException with the message below instead of being passed on. create
 * builds a factory around the module.
 */
package uk.co.tellelio.android.login.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.login.controller.LoginViewController;

public final class LoginModule_ProvideViewControllerFactory implements Factory<LoginViewController> {
  private final LoginModule module;

  public LoginModule_ProvideViewControllerFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginViewController get() {
    return Preconditions.checkNotNull(
        module.provideViewController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginViewController> create(LoginModule module) {
    return new LoginModule_ProvideViewControllerFactory(module);
  }
}
