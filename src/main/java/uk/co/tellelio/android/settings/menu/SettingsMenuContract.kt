/*
 * Defines the two sides of the settings menu: the view the fragment implements to show haptic
 * state, an email error and the debug entry, and the presenter that receives each menu tap along
 * with facts about the device.
 */
package uk.co.tellelio.android.settings.menu

import uk.co.tellelio.android.common.BaseContract
import uk.co.tellelio.android.settings.MainSettingsContract

interface SettingsMenuContract {

    interface View : BaseContract.View {

        fun setHapticEnabled(hapticEnabled: Boolean)

        fun displayEmailError()

        fun setDebugVisibility(visible: Boolean)
    }

    abstract class Presenter : BaseContract.Presenter<View>() {

        abstract fun attachNavigator(navigator: MainSettingsContract.Navigator)

        abstract fun onHapticCheckboxClick(checked: Boolean)

        abstract fun onAccountClicked()

        abstract fun onEmailUsClick()

        abstract fun onHelpAndSupportClicked()

        abstract fun onAcknowledgmentsClicked()

        abstract fun onTermsClicked()

        abstract fun onPrivacyClicked()

        abstract fun onDebugClicked()

        /**
         * These report whether the device can dial or send email; the values come from outside
         * rather than being detected by the presenter.
         */
        abstract fun setCallAvailable(isAvailable: Boolean)

        abstract fun setEmailAvailable(isAvailable: Boolean)
    }
}
