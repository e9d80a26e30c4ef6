/*
 * Writes the supplied RemoteConfig into the fragment's package-visible config field.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class SignUpRegisterFragment_MembersInjector {

	public static void injectConfig(SignUpRegisterFragment instance, RemoteConfig config) {
		instance.config = config;
	}
}
