package uk.co.tellelio.android.app.ui.login.ui;

/**
 * Callbacks the controller makes once a registration request has finished.
 */
public interface SignUpRegisterViewListener {
    void onRegistrationComplete(boolean isLoggedIn);

    /**
     *
     * @param errorCode error code
     * @return errorMessage, to be delivered to accessibility module
     */
    String onRegistrationFailed(int errorCode);
}
