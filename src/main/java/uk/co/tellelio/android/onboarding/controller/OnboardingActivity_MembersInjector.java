/*
 * Assigns OnboardingActivity's package-visible store and analytics fields directly from the
 * instances passed in, one static method per field.
 */
package uk.co.tellelio.android.onboarding.controller;

import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;

public final class OnboardingActivity_MembersInjector {
  public static void injectStore(OnboardingActivity instance, OnboardingStore store) {
    instance.store = store;
  }

  public static void injectAnalytics(OnboardingActivity instance, OnboardingAnalytics analytics) {
    instance.analytics = analytics;
  }
}
