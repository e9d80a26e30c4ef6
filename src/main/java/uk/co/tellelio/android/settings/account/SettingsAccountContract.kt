/*
 * Pairs the account screen's presenter and view: the presenter takes a navigator and the four
 * button taps, and the view exposes the display updates and toasts the presenter pushes.
 */
package uk.co.tellelio.android.settings.account

import uk.co.tellelio.android.common.BaseContract
import uk.co.tellelio.android.settings.MainSettingsContract

interface SettingsAccountContract {

    abstract class Presenter : BaseContract.Presenter<View>() {
        abstract fun attachNavigator(navigator: MainSettingsContract.Navigator)

        abstract fun onLoginClicked()

        abstract fun onLogoutClicked()

        abstract fun onManageSubscriptionClicked()

        abstract fun onRegisterClicked()
    }

    interface View : BaseContract.View {

        fun updateLoggedInStatus(isLoggedIn: Boolean, hasPremium: Boolean)

        /**
         * renewalInterval defaults to null for the no-subscription case.
         */
        fun updateSubscriptionStatus(hasSub: Boolean, renewalInterval: String? = null)

        fun showLogoutSuccessMessage(hadPremium: Boolean)

        fun showDualSubscriptionMessage()
    }
}
