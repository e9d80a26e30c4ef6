/*
 * Declares the dagger.android subcomponent for LoginFragment; its nested abstract Builder extends
 * AndroidInjector.Builder and creates the injector for LoginFragment's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.login.ui.LoginFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindLoginFragment$news_app_release {

  public  interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {

    }

  }
}
