/*
 * Builds OnboardingAnalytics for Dagger from a Context. On each get, the Context is resolved from
 * its provider and passed to the module's provideAnalytics method. get, provideInstance and the
 * proxy method form a chain, and the proxy refuses a null result from the module.
 */
package uk.co.tellelio.android.onboarding.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;

public final class OnboardingModule_ProvideAnalytics$news_app_releaseFactory implements Factory<OnboardingAnalytics> {
  private final OnboardingModule module;

  private final Provider<Context> contextProvider;

  public OnboardingModule_ProvideAnalytics$news_app_releaseFactory(OnboardingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingAnalytics get() {
    // Nothing is cached here, so every call resolves the Context again and calls the module again.
    return provideInstance(module, contextProvider);
  }

  public static OnboardingAnalytics provideInstance(OnboardingModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAnalytics$news_app_release(module, contextProvider.get());
  }

  /**
   * Only stores the module and provider; no Context is resolved until get is called.
   */
  public static OnboardingModule_ProvideAnalytics$news_app_releaseFactory create(
      OnboardingModule module, Provider<Context> contextProvider) {
    return new OnboardingModule_ProvideAnalytics$news_app_releaseFactory(module, contextProvider);
  }

  public static OnboardingAnalytics proxyProvideAnalytics$news_app_release(OnboardingModule instance,
      Context context) {
    // A null from the module fails here with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideAnalytics$news_app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
