/*
 * Declares the dagger.android subcomponent injecting PrivacyPolicyActivity, an AndroidInjector for
 * that activity whose nested abstract Builder, extending AndroidInjector.Builder, creates it.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindPrivacyPolicyActivity$news_app_release {

  public  interface PrivacyPolicyActivitySubcomponent
      extends AndroidInjector<PrivacyPolicyActivity> {
    abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyActivity> {

    }
  }
}
