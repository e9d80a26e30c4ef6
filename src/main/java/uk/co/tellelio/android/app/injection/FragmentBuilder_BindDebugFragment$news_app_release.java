/*
 * Declares the dagger.android subcomponent for DebugFragment; its nested abstract Builder extends
 * AndroidInjector.Builder and creates the injector for DebugFragment's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.settings.debug.DebugFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindDebugFragment$news_app_release {

  public  interface DebugFragmentSubcomponent extends AndroidInjector<DebugFragment> {
    abstract class Builder extends AndroidInjector.Builder<DebugFragment> {

    }

  }
}
