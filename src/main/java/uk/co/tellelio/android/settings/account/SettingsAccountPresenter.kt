/*
 * Drives the account screen from UserManager state. Each view attach sends login, premium and Play
 * subscription state to the view, may show the dual-subscription warning, and records a page
 * analytics event. Taps either go to the navigator or run logout, which also clears the warning
 * flag, purges ads and refreshes the editorial stream. attachNavigator must run before any tap
 * handler, and a view must be attached before logout runs.
 */
package uk.co.tellelio.android.settings.account

import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.settings.MainSettingsContract
import uk.co.tellelio.android.settings.analytics.SettingsAnalytics
import uk.co.tellelio.corelib.UserManager

class SettingsAccountPresenter(
        private val userManager: UserManager,
        private val config: RemoteConfig,
        private val localStore: LocalPersistentStore,
        private val adGenerator: StreamAdGenerator,
        private val contentRepo: ContentRepository) : SettingsAccountContract.Presenter() {

    companion object

    private lateinit var navigator: MainSettingsContract.Navigator

    override fun attachView(view: SettingsAccountContract.View) {
        super.attachView(view)
        updateLoginState()

        SettingsAnalytics.trackAccountPage()
    }

    private fun updateLoginState() {
        view.updateLoggedInStatus(userManager.isLoggedIn(), userManager.hasLoginSubscription())
        if (userManager.hasPlaySubscription()) {
            val interval = config.getRenewalPeriod(userManager.playSubscriptionSku())
            view.updateSubscriptionStatus(true, interval)
        } else {
            view.updateSubscriptionStatus(false)
        }
        // The dual payment warning is shown only once until the user logs out
        if (userManager.hasMultipleSubscriptions() && !localStore.getDualPaymentWarningShown()) {
            view.showDualSubscriptionMessage()
            localStore.setDualPaymentWarningShown(true)
        }
    }

    override fun attachNavigator(navigator: MainSettingsContract.Navigator) {
        this.navigator = navigator
    }

    override fun onLoginClicked() {
        // "settings" tells the login flow where it was started from.
        navigator.startLoginActivity("settings")
    }

    override fun onLogoutClicked() {
        // Read before userLogout so the message reflects what the user had before logging out.
        val hadPremium = userManager.hasPremium()
        userManager.userLogout()
        view.showLogoutSuccessMessage(hadPremium)
        // Redraws the view in its logged-out layout; the warning flag is still set here, so this
        // refresh cannot show the dual-subscription toast again.
        updateLoginState()
        // Cleared so the warning can appear again after a later login.
        localStore.setDualPaymentWarningShown(false)
        adGenerator.purgeAllAds()
        contentRepo.refreshEditorialStream()
    }

    override fun onRegisterClicked() {
        navigator.startRegisterActivity("settings")
    }

    override fun onManageSubscriptionClicked() {
        navigator.startPlaySubscriptionActivity()
    }
}
