/*
 * Declares the dagger.android subcomponent injecting SignUpRegisterFragment, an AndroidInjector
 * for that fragment, created through the nested abstract Builder extending
 * AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindSignUpRegisterFragment$news_app_release {

  public  interface SignUpRegisterFragmentSubcomponent
      extends AndroidInjector<SignUpRegisterFragment> {
    abstract class Builder extends AndroidInjector.Builder<SignUpRegisterFragment> {

    }
  }
}
