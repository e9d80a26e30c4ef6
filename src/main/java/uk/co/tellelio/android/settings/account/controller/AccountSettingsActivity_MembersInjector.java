/*
 * Static setters that assign the activity's injected view, user manager and remote config fields
 * one at a time. They write package-private fields directly, with no null check, so they must live
 * in the activity's package.
 */
package uk.co.tellelio.android.settings.account.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsView;
import uk.co.tellelio.corelib.UserManager;

public final class AccountSettingsActivity_MembersInjector {
  public static void injectView(AccountSettingsActivity instance, AccountSettingsView view) {
    instance.view = view;
  }

  public static void injectUser(AccountSettingsActivity instance, UserManager user) {
    instance.user = user;
  }

  public static void injectConfig(AccountSettingsActivity instance, RemoteConfig config) {
    instance.config = config;
  }
}
