/*
 * Declares the settings view marker and the navigator contract used to open each settings
 * destination; setActivity gives the navigator the activity it works through.
 */
package uk.co.tellelio.android.settings

import android.support.v4.app.FragmentActivity

import uk.co.tellelio.android.common.BaseContract

interface MainSettingsContract {
    interface View : BaseContract.View

    interface Navigator {
        fun setActivity(activity: FragmentActivity?)
        fun startAcknowledgmentsActivity()
        fun startAccountActivity()
        fun startDebugActivity()
        fun startBrowserActivity(url: String)
        fun startPrivacyActivity()
        fun startEmailActivity()
        /**
         * A null url lets the implementation pick its default help page.
         */
        fun openHelpAndSupport(url: String?)
        fun startLoginActivity(src: String)
        fun startRegisterActivity(src: String)
        fun startPlaySubscriptionActivity()
    }
}
