/*
 * Callbacks through which the controller reports a registration request's outcome to the form.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

public interface SignUpRegisterViewListener
{
    void onRegistrationComplete(boolean didSignInWork);

    String onRegistrationFailed(int errorCode);
}
