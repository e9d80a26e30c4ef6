/*
 * Declares the dagger.android subcomponent that injects FollowPreferencesActivity, an
 * AndroidInjector for that activity, whose nested abstract Builder extends AndroidInjector.Builder
 * to create it.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class ActivityBuilder_BindFollowPreferenceActivity$news_app_release {

  public  interface FollowPreferencesActivitySubcomponent
      extends AndroidInjector<FollowPreferencesActivity> {
    abstract class Builder extends AndroidInjector.Builder<FollowPreferencesActivity> {

    }
  }
}
