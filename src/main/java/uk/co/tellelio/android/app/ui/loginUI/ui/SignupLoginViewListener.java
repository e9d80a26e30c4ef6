/*
 * Results a login request reports: general failure, rejected credentials, or success.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

public interface SignupLoginViewListener {
    void onLoginGeneralFailure();
    void onLoginInvalidCredentials();
    void onLoginOK();
}
