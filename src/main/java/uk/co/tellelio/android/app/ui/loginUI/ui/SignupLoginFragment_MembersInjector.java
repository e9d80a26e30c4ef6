/*
 * Writes a RemoteConfig into the fragment's config field, which works only because that field
 * isn't private.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import uk.co.tellelio.android.app.config.RemoteConfig;

public final class SignupLoginFragment_MembersInjector {
  public static void injectConfig(
      final SignupLoginFragment instance, final RemoteConfig config) {
    instance.config = config;
  }
}
