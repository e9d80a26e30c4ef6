/*
 * Declares the dagger.android subcomponent for SplashActivity; its nested abstract Builder extends
 * AndroidInjector.Builder and builds the injector for SplashActivity's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.splash.controller.SplashActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindSplashActivity$news_app_release {

  public  interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

    }
  }
}
