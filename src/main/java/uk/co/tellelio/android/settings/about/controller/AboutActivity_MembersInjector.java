/*
 * Static setters that each write one injected dependency into an AboutActivity field: the view,
 * remote config, persistent store or custom-tabs builder. They assign directly with no checks, so
 * the fields must stay visible to this package.
 */
package uk.co.tellelio.android.settings.about.controller;

import android.support.customtabs.CustomTabsIntent;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.settings.about.ui.AboutView;

public final class AboutActivity_MembersInjector {
  public static void injectView(AboutActivity instance, AboutView view) {
    instance.view = view;
  }

  public static void injectConfig(AboutActivity instance, RemoteConfig config) {
    instance.config = config;
  }

  public static void injectPreferencesManager(
      AboutActivity instance, LocalPersistentStore preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMCustomTabsBuilder(
      AboutActivity instance, CustomTabsIntent.Builder mCustomTabsBuilder) {
    instance.mCustomTabsBuilder = mCustomTabsBuilder;
  }
}
