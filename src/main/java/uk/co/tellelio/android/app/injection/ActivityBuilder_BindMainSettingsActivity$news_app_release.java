/*
 * Declares the dagger.android subcomponent for MainSettingsActivity: an AndroidInjector over that
 * activity, created by the nested abstract Builder extending AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.settings.MainSettingsActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindMainSettingsActivity$news_app_release {

  public  interface MainSettingsActivitySubcomponent
      extends AndroidInjector<MainSettingsActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainSettingsActivity> {

    }
  }
}
