/*
 * Declares the dagger.android subcomponent for FollowPreferencesFragment, an AndroidInjector over
 * that fragment; its nested abstract Builder extends AndroidInjector.Builder and is how it gets
 * built.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.navstream.preferences.FollowPreferencesFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindFollowPreferencesFragment$news_app_release {

  public  interface FollowPreferencesFragmentSubcomponent
      extends AndroidInjector<FollowPreferencesFragment> {
    abstract class Builder extends AndroidInjector.Builder<FollowPreferencesFragment> {

    }
  }
}
