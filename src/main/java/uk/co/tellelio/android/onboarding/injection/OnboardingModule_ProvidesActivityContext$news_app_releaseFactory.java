/*
 * Builds the Context binding for Dagger. It takes the OnboardingActivity from its provider and
 * passes it to the module's providesActivityContext method, going from get through provideInstance
 * to the proxy method.
 */
package uk.co.tellelio.android.onboarding.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;

public final class OnboardingModule_ProvidesActivityContext$news_app_releaseFactory implements Factory<Context> {
  private final OnboardingModule module;

  private final Provider<OnboardingActivity> activityProvider;

  public OnboardingModule_ProvidesActivityContext$news_app_releaseFactory(OnboardingModule module,
      Provider<OnboardingActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, activityProvider);
  }

  public static Context provideInstance(OnboardingModule module,
      Provider<OnboardingActivity> activityProvider) {
    // The activity is taken from the provider on every call, so whatever the provider returns at
    // that moment is what the module receives.
    return proxyProvidesActivityContext$news_app_release(module, activityProvider.get());
  }

  public static OnboardingModule_ProvidesActivityContext$news_app_releaseFactory create(
      OnboardingModule module, Provider<OnboardingActivity> activityProvider) {
    // Holds references only; the provider is not consulted until get.
    return new OnboardingModule_ProvidesActivityContext$news_app_releaseFactory(module, activityProvider);
  }

  public static Context proxyProvidesActivityContext$news_app_release(OnboardingModule instance,
      OnboardingActivity activity) {
    // The module must not return null: a null result fails here with this message rather than
    // becoming an injected Context.
    return Preconditions.checkNotNull(instance.providesActivityContext$news_app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
