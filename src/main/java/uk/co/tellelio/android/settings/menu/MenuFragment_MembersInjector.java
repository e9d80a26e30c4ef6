/*
 * Sets a MenuFragment's presenter and navigator by direct field assignment, so both fields must
 * stay package-private for these static methods to reach them.
 */
package uk.co.tellelio.android.settings.menu;

import uk.co.tellelio.android.settings.MainSettingsContract;

public final class MenuFragment_MembersInjector {
  public static void injectPresenter(MenuFragment instance, SettingsMenuContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(MenuFragment instance, MainSettingsContract.Navigator navigator) {
    instance.navigator = navigator;
  }
}
