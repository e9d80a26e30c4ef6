/*
 * Static setters that write each dependency straight into the matching package-private field of
 * the onboarding activity, which is why those fields are not private.
 */
package uk.co.tellelio.android.onboarding.myt.controller;

import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.corelib.UserManager;

/**
 * Holds no state; each method overwrites one field on the given instance, so a repeated call keeps
 * only the last value.
 */
public final class MyTelegraphOnboardingActivity_MembersInjector {
  public static void injectUserManager(
      MyTelegraphOnboardingActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectLocalStore(
      MyTelegraphOnboardingActivity instance, LocalPersistentStore localStore) {
    instance.localStore = localStore;
  }

  public static void injectRepo(MyTelegraphOnboardingActivity instance, PreferenceRepository repo) {
    instance.repo = repo;
  }

  public static void injectImageLoader(
      MyTelegraphOnboardingActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFollowAnalytics(
      MyTelegraphOnboardingActivity instance, FollowAnalytics followAnalytics) {
    instance.followAnalytics = followAnalytics;
  }

  public static void injectHaptics(
      MyTelegraphOnboardingActivity instance, HapticFeedBack haptics) {
    instance.haptics = haptics;
  }
}
