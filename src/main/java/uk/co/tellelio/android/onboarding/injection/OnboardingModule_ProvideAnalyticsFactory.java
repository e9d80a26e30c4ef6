/*
 * Generated factory for OnboardingAnalytics: get() delegates to the module's provideAnalytics() on
 * every call. It throws a NullPointerException if that returns null, because the provider is not
 * marked nullable. create() wraps a module instance.
 */
package uk.co.tellelio.android.onboarding.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;

public final class OnboardingModule_ProvideAnalyticsFactory implements Factory<OnboardingAnalytics> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideAnalyticsFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public OnboardingAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingAnalytics> create(OnboardingModule module) {
    return new OnboardingModule_ProvideAnalyticsFactory(module);
  }
}
