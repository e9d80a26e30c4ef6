/*
 * Assigns the injected RemoteConfig to a RegisterFragment's package-private config field.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class RegisterFragment_MembersInjector {
  public static void injectConfig(RegisterFragment instance, RemoteConfig config) {
        instance.config = config;
    }
}
