/*
 * Assigns the PreferenceRepository and FollowAnalytics instances to the fragment's injected
 * fields, one setter each, for Dagger to call.
 */
package uk.co.tellelio.android.navstream.preferences;

import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.content.PreferenceRepository;

public final class FollowPreferencesFragment_MembersInjector {
  public static void injectPrefs(FollowPreferencesFragment instance, PreferenceRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectFollowAnalytics(FollowPreferencesFragment instance,
      FollowAnalytics followAnalytics) {
    instance.followAnalytics = followAnalytics;
  }
}
