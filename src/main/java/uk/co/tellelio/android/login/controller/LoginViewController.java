/*
 * Calls the login view makes into its activity: two kinds of credential login, dismissing the
 * entitlements error, and opening password help.
 */
package uk.co.tellelio.android.login.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

public interface LoginViewController extends ToolbarActivityController {
    void onDismissEntitlementsError();

    void onEmailLoginAttempt(String email, String password);

    void onTSLoginAttempt(String number, String postCode);

    void showForgotPasswordHelp();
}
