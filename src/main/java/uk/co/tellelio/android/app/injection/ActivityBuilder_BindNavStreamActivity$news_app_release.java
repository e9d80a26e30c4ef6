/*
 * Declares the dagger.android subcomponent injecting NavStreamActivity, an AndroidInjector for it,
 * with a nested abstract Builder extending AndroidInjector.Builder to create it.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindNavStreamActivity$news_app_release {

  public  interface NavStreamActivitySubcomponent extends AndroidInjector<NavStreamActivity> {
    abstract class Builder extends AndroidInjector.Builder<NavStreamActivity> {

    }
  }
}
