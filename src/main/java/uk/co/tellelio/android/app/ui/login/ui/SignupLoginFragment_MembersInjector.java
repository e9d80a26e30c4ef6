/*
 * Writes the remote configuration straight into a signup/login fragment's package-visible config
 * field.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class SignupLoginFragment_MembersInjector {
  public static void injectConfig(SignupLoginFragment instance, RemoteConfig config) {
    instance.config = config;
  }
}
