/*
 * Declares the dagger.android subcomponent for the onboarding activity imported above, an
 * AndroidInjector over that type; the nested abstract Builder extends AndroidInjector.Builder and
 * is how the subcomponent gets built.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindMyTelegraphOnBoardingActivity$news_app_release {

  public  interface MyTelegraphOnboardingActivitySubcomponent
      extends AndroidInjector<MyTelegraphOnboardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<MyTelegraphOnboardingActivity> {

    }
  }
}
