/*
 * Contract for reporting that the welcome page was viewed, with its source.
 */
package uk.co.tellelio.android.onboarding.analytics;

/**
 * Onboarding Analytics Interface
 */
public interface OnboardingAnalytics {

  void welcomePageViewed(String source);
}
