/*
 * Declares the dagger.android subcomponent for OnboardingActivity: an AndroidInjector over that
 * activity, built by its nested abstract Builder, which extends AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindOnboardingActivity$news_app_release {

  public  interface OnboardingActivitySubcomponent
      extends AndroidInjector<OnboardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {

    }
  }
}
