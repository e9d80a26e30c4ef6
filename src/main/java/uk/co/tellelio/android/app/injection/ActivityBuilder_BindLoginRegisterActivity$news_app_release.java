/*
 * Declares the dagger.android subcomponent injecting LoginRegisterActivity, an AndroidInjector for
 * that type, built through its nested abstract Builder that extends AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindLoginRegisterActivity$news_app_release {

  public  interface LoginRegisterActivitySubcomponent extends AndroidInjector<LoginRegisterActivity> {
    abstract class Builder extends AndroidInjector.Builder<LoginRegisterActivity> {

    }
  }
}
