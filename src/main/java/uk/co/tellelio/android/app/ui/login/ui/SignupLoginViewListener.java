package uk.co.tellelio.android.app.ui.login.ui;

public interface SignupLoginViewListener {

	/**
	 * Callback for invalid login credentials.
	 */
	void onLoginInvalidCredentials();

	/**
	 * Callback for login general failure.
	 */
	void onLoginGeneralFailure();

	/**
	 * Called when login succeeds; the counterpart of the two failure callbacks above.
	 */
	void onLoginOK();
}
