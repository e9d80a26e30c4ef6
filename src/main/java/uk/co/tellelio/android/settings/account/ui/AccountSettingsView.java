/*
 * Operations the account settings activity drives on its screen: refreshing login and subscription
 * state from the user and config, and showing the dual subscription and logout messages.
 */
package uk.co.tellelio.android.settings.account.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.corelib.UserManager;

public interface AccountSettingsView extends BaseView {
    void showDualSubscriptionMessage();

    void showLogoutSuccessMessage(boolean wasPremium);

    void updateLoggedInStatus(UserManager user, RemoteConfig config);
}
