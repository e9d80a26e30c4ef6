/*
 * Static setters that place the acknowledgements settings fragment's presenter and navigator into
 * its fields, one method per dependency, with no checks on the values.
 */
package uk.co.tellelio.android.settings.acknowledgements;

import uk.co.tellelio.android.settings.MainSettingsContract;

public final class AcknowledgementsFragment_MembersInjector {
  public static void injectPresenter(AcknowledgementsFragment instance,
                                     SettingsAckContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(AcknowledgementsFragment instance, MainSettingsContract.Navigator navigator) {
    instance.navigator = navigator;
  }
}
