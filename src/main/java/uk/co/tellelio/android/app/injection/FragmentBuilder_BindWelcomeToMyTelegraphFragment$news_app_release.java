/*
 * Declares a Dagger AndroidInjector subcomponent for WelcomeToMyTelegraphFragment, with an
 * abstract Builder extending AndroidInjector.Builder that produces the injector for that fragment.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment;

public abstract class FragmentBuilder_BindWelcomeToMyTelegraphFragment$news_app_release {
  public interface WelcomeToMyTelegraphFragmentSubcomponent extends AndroidInjector<WelcomeToMyTelegraphFragment> {
    abstract class Builder extends AndroidInjector.Builder<WelcomeToMyTelegraphFragment> {
    }
  }
}
