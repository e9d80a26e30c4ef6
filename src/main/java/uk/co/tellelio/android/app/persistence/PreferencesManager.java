/*
 * Declares the app's preference store, joining the content, privacy and user-manager storage
 * contracts. It adds flags for the onboarding screens, a tooltip, the dual-payment warning and the
 * install version, plus per-channel timing for the soft registration wall.
 */
package uk.co.tellelio.android.app.persistence;

import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.corelib.UserManagerPrefs;

public interface PreferencesManager extends ContentPersistentStore, GdprLocalStorage, UserManagerPrefs {

  void setDualPaymentWarningShow(boolean show);

  boolean getDualPaymentWarningShow();

  void setInstalledAtVersion(int versionCode);

  @Deprecated
  String getRegistrationType();

  void setOnboardingShown();

  boolean wasOnboardingShown();

  void setMenuOnboardingDone();

  boolean hasDismissedMenuOnboardingInstructions();

  void setDismissedMenuOnboardingInstructions();

  boolean isMenuOnboardingDone();

  /**
   * Paired with shouldDisplaySoftRegwall; both take the same channel name.
   */
  void softRegwallDisplayed(String channel);

  boolean shouldDisplaySoftRegwall(String channel);

  boolean getMenuEditTooltipShowed();

  void setMenuEditTooltipShowed();

  void setCarouselOnboardingDone(boolean done);

  boolean isCarouselOnboardingDone();
}
