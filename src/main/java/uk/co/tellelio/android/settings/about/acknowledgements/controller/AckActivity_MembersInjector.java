/*
 * Static setters that assign AckActivity's injected fields directly, which requires those fields
 * to be non-private and in the same package.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.controller;

import android.support.customtabs.CustomTabsIntent;

import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckView;

public final class AckActivity_MembersInjector {

  public static void injectView(AckActivity instance, AckView view) {
    instance.view = view;
  }

  public static void injectCustomTabsBuilder(AckActivity instance, CustomTabsIntent.Builder customTabsBuilder) {
    instance.customTabsBuilder = customTabsBuilder;
  }
}
