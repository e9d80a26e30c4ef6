/*
 * Dagger Factory that asks a LoginModule for the keyboard manager each time get is called.
 */
package uk.co.tellelio.android.login.injection;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final LoginModule module;

  public LoginModule_ProvideInputMethodManagerFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(LoginModule module) {
    return new LoginModule_ProvideInputMethodManagerFactory(module);
  }
}
