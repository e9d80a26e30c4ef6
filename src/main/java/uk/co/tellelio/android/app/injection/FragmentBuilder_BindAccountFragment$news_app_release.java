/*
 * Declares the dagger.android subcomponent for AccountFragment; its nested abstract Builder
 * extends AndroidInjector.Builder and builds the injector for AccountFragment's members.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.settings.account.AccountFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindAccountFragment$news_app_release {

  public  interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    abstract class Builder extends AndroidInjector.Builder<AccountFragment> {

    }
  }
}
