/*
 * Static setters that write the preference repository and the haptic feedback dependency straight
 * into a follow-selection dialog's fields; each call sets one field and can be made in either
 * order.
 */
package uk.co.tellelio.android.app.ui.popup;

import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.content.PreferenceRepository;

public final class FollowPopupSelectionDlg_MembersInjector {
  public static void injectPrefs(FollowPopupSelectionDlg instance, PreferenceRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectHapticFeedback(FollowPopupSelectionDlg instance,
      HapticFeedBack hapticFeedback) {
    instance.hapticFeedback = hapticFeedback;
  }
}
