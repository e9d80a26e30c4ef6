/*
 * Declares the dagger.android subcomponent injecting AcknowledgementsFragment, an AndroidInjector
 * for that fragment, created by the nested abstract Builder that extends AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindAcknowledgementsFragment$news_app_release {

  public  interface AcknowledgementsFragmentSubcomponent
      extends AndroidInjector<AcknowledgementsFragment> {
    abstract class Builder extends AndroidInjector.Builder<AcknowledgementsFragment> {

    }
  }
}
