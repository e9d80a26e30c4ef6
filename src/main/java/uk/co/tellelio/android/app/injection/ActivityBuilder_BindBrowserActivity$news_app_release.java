/*
 * Declares the dagger.android subcomponent for BrowserActivity; its nested abstract Builder,
 * extending AndroidInjector.Builder, creates the injector that fills BrowserActivity's injected
 * members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.browser.controller.BrowserActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindBrowserActivity$news_app_release {

  public  interface BrowserActivitySubcomponent extends AndroidInjector<BrowserActivity> {
    abstract class Builder extends AndroidInjector.Builder<BrowserActivity> {

    }
  }
}
