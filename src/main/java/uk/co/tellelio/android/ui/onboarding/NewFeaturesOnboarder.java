/*
 * Lazily created single instance holding an in-memory flag that decides whether the new-features
 * dialog should be on screen. displayNewFeaturesScreen brings the activity's fragment manager in
 * line with that flag. It finds the dialog by a fixed tag, so repeated calls never add a second
 * copy.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Activity;

public class NewFeaturesOnboarder {

	private static final String NEW_FEATURES_DIALOG_SCREEN = "NEW_FEATURES_DIALOG_SCREEN";

	private static NewFeaturesOnboarder INSTANCE = null;
	
	/**
	 * Starts false, so nothing is shown until setShouldDisplayNewFeaturesScreen is called; the
	 * flag is not persisted.
	 */
	private boolean shouldDisplayNewFeaturesScreen = false;

	private NewFeaturesOnboarder() {
	}
	
	public static NewFeaturesOnboarder getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new NewFeaturesOnboarder();
		}
		return INSTANCE;
	}
	
	public void setShouldDisplayNewFeaturesScreen() {
		shouldDisplayNewFeaturesScreen = true;
	}
	
	public void displayNewFeaturesScreen(final Activity activity) {
		
		// Null when no dialog with this tag is attached to the activity.
		NewFeaturesDialog nfd = (NewFeaturesDialog)activity.getFragmentManager().findFragmentByTag(NEW_FEATURES_DIALOG_SCREEN);

		if (shouldDisplayNewFeaturesScreen) {
			if (nfd == null) {
				nfd = NewFeaturesDialog.newInstance(activity);
				nfd.show(activity.getFragmentManager(), NEW_FEATURES_DIALOG_SCREEN);
			}
		} else {
			// If the flag is off but a dialog is still attached, for example after
			// hideNewFeaturesScreen, that dialog is dismissed.
			if (nfd != null) {
				nfd.dismiss();
			}
		}
		
	}
	
	public void hideNewFeaturesScreen() {
		shouldDisplayNewFeaturesScreen = false;
	}
	
}
