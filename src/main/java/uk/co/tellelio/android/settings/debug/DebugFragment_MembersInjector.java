/*
 * A single static setter that assigns the debug settings fragment's presenter field.
 */
package uk.co.tellelio.android.settings.debug;

public final class DebugFragment_MembersInjector {
  public static void injectPresenter(DebugFragment instance,
                                     SettingsDebugContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
