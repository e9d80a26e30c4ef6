/*
 * Toggles the visibility of the background-updates and settings items in an options menu, skipping
 * a null menu and any item the menu lacks.
 */
package uk.co.tellelio.android.ui.util;

import android.view.Menu;
import android.view.MenuItem;

import uk.co.tellelio.android.R;

public class ContextMenuUtil {

	/**
	 * Shows both items with no onboarding check, so it reverses what hideMenuItems does.
	 */
	public static void showMenuItems(final Menu menu) {
		if (menu != null) {
			MenuItem backgroundUpdateMenuItem = menu.findItem(R.id.menu_background_updates);

			if (backgroundUpdateMenuItem != null) {
				backgroundUpdateMenuItem.setVisible(true);
			}

			MenuItem settingsMenuItem = menu.findItem(R.id.menu_settings);

			if (settingsMenuItem != null) {
				settingsMenuItem.setVisible(true);
			}
		}
	}

	public static void hideMenuItems(final Menu menu, final boolean isOnboardingInProgress) {
		// Items are hidden only while onboarding is in progress; otherwise the menu is left as it
		// is, so visible items stay visible.
		if (menu != null && isOnboardingInProgress) {
			MenuItem backgroundUpdateMenuItem = menu.findItem(R.id.menu_background_updates);

			if (backgroundUpdateMenuItem != null) {
				backgroundUpdateMenuItem.setVisible(false);
			}

			MenuItem settingsMenuItem = menu.findItem(R.id.menu_settings);

			if (settingsMenuItem != null) {
				settingsMenuItem.setVisible(false);
			}
		}
	}
}
