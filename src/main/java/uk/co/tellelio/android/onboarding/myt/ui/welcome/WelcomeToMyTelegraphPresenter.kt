/*
 * Fills the welcome view from remote configuration: bindFields reads the welcome screen entry once
 * and passes each of its five fields to the matching setter.
 */
package uk.co.tellelio.android.onboarding.myt.ui.welcome

import uk.co.tellelio.android.app.config.RemoteConfig

class WelcomeToMyTelegraphPresenter(private val config: RemoteConfig) : WelcomeToMyTelegraphContract.Presenter() {

    override fun bindFields() {
        val screen = config.mytWelcomeScreen()
        view.setTitle(screen.title)
        view.setSubtitle(screen.subtitle)
        view.setFooter1(screen.footer1)
        view.setFooter2(screen.footer2)
        view.setImageView(screen.imageurl)
    }
}
