/*
 * Stores the given PreferencesAnalytics in the activity's analytics field, which is how Dagger
 * fills that dependency.
 */
package uk.co.tellelio.android.navstream.preferences;

import uk.co.tellelio.android.navstream.preferences.analytics.PreferencesAnalytics;

public final class FollowPreferencesActivity_MembersInjector {
  public static void injectAnalytics(FollowPreferencesActivity instance,
      PreferencesAnalytics analytics) {
    instance.analytics = analytics;
  }
}
