/*
 * Dagger Factory that builds LoginViewImpl through its constructor, taking the controller and the
 * keyboard manager from the two providers it is given; create is the static way to obtain one.
 */
package uk.co.tellelio.android.login.ui;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.login.controller.LoginViewController;

public final class LoginViewImpl_Factory implements Factory<LoginViewImpl> {
  private final Provider<LoginViewController> loginViewControllerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public LoginViewImpl_Factory(
      Provider<LoginViewController> loginViewControllerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.loginViewControllerProvider = loginViewControllerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  @Override
  public LoginViewImpl get() {
    // Nothing is cached: each get pulls both dependencies again and returns a new LoginViewImpl,
    // so any reuse has to come from scoping outside this class.
    return new LoginViewImpl(
        loginViewControllerProvider.get(), inputMethodManagerProvider.get());
  }

  public static Factory<LoginViewImpl> create(
      Provider<LoginViewController> loginViewControllerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new LoginViewImpl_Factory(loginViewControllerProvider, inputMethodManagerProvider);
  }
}
