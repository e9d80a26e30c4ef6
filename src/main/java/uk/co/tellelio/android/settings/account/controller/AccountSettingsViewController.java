/*
 * Callbacks the account settings view invokes when the user picks login, logout, register or
 * managing the Play subscription. The interface extends ToolbarActivityController so the same
 * object can serve as the toolbar controller.
 */
package uk.co.tellelio.android.settings.account.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface AccountSettingsViewController extends ToolbarActivityController {
    void onLoginSelected();

    void onLogoutSelected();

    void onManagePlaySubscriptionSelected();

    void onRegisterSelected();
}
