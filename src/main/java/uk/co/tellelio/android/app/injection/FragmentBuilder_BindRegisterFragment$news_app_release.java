/*
 * Declares the dagger.android subcomponent for RegisterFragment; its nested abstract Builder,
 * extending AndroidInjector.Builder, builds the injector for RegisterFragment's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.login.ui.RegisterFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindRegisterFragment$news_app_release {

  public  interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
    abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {

    }
  }
}
