/*
 * Dagger module that supplies the welcome-screen presenter as its contract type, built with the
 * RemoteConfig from the graph. The provider has no scope annotation, so each injection gets a new
 * presenter.
 */
package uk.co.tellelio.android.onboarding.myt.dagger

import dagger.Module
import dagger.Provides

import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphContract
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphPresenter

@Module
class MyTOnboardingModule {

    @Provides
    internal fun providesPresenter(config: RemoteConfig): WelcomeToMyTelegraphContract.Presenter =
            WelcomeToMyTelegraphPresenter(config)

}
