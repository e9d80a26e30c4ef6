/*
 * Declares the dagger.android subcomponent for SignupLoginFragment: an AndroidInjector over that
 * fragment, built by its nested abstract Builder extending AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindSignupLoginFragment$news_app_release {

  public  interface SignupLoginFragmentSubcomponent
      extends AndroidInjector<SignupLoginFragment> {
    abstract class Builder extends AndroidInjector.Builder<SignupLoginFragment> {

    }
  }
}
