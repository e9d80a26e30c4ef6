/*
 * Declares the dagger.android subcomponent for MenuFragment; its nested abstract Builder extends
 * AndroidInjector.Builder and creates the injector for MenuFragment's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.settings.menu.MenuFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindSettingsMenuFragment$news_app_release {

  public  interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    abstract class Builder extends AndroidInjector.Builder<MenuFragment> {

    }
  }
}
