/*
 * Static setters that assign the account settings fragment's injected presenter and navigator
 * fields; nothing checks the values, so a null passed in is stored as it is.
 */
package uk.co.tellelio.android.settings.account;

import uk.co.tellelio.android.settings.MainSettingsContract;

public final class AccountFragment_MembersInjector {
  public static void injectPresenter(AccountFragment instance,
                                     SettingsAccountContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(AccountFragment instance, MainSettingsContract.Navigator navigator) {
    instance.navigator = navigator;
  }
}
