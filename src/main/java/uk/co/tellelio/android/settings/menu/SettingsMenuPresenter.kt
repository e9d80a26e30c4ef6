/*
 * Holds the settings menu logic: taps from the view become calls on the attached navigator, the
 * haptic toggle is saved to the local user store, and remote config supplies the debug flag and
 * the terms and help URLs. The fragment hands in the navigator and the email flag on attach,
 * before attachView runs on resume.
 */
package uk.co.tellelio.android.settings.menu

import android.telephony.TelephonyManager

import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.settings.MainSettingsContract
import uk.co.tellelio.corelib.UserManagerPersistentStore

class SettingsMenuPresenter(
        private val config: RemoteConfig,
        private val localStore: UserManagerPersistentStore,
        private val telephony: TelephonyManager
) : SettingsMenuContract.Presenter() {

    companion object

    /**
     * Null until attachNavigator is called; navigation taps before then do nothing because of the
     * safe calls.
     */
    private var navigator: MainSettingsContract.Navigator? = null
    private var callAvailable: Boolean = false
    /**
     * Defaults to false, so Email us shows the error until the fragment reports an email app.
     */
    private var emailAvailable: Boolean = false

    override fun attachView(view: SettingsMenuContract.View) {
        super.attachView(view)

        // Runs on every attach, so a changed haptic setting or debug flag shows up when the screen
        // resumes.
        view.setDebugVisibility(config.isDebugBuild())
        view.setHapticEnabled(localStore.isHapticEnabled())
    }

    override fun setEmailAvailable(isAvailable: Boolean) {
        this.emailAvailable = isAvailable
    }

    override fun setCallAvailable(isAvailable: Boolean) {
        this.callAvailable = isAvailable
    }

    override fun attachNavigator(navigator: MainSettingsContract.Navigator) {
        this.navigator = navigator
    }

    override fun onHapticCheckboxClick(checked: Boolean) {
        localStore.setHapticEnabled(checked)
    }

    override fun onAccountClicked() {
        navigator?.startAccountActivity()
    }

    override fun onAcknowledgmentsClicked() {
        navigator?.startAcknowledgmentsActivity()
    }

    override fun onTermsClicked() {
        navigator?.startBrowserActivity(config.settingsTermsUrl())
    }

    override fun onPrivacyClicked() {
        navigator?.startPrivacyActivity()
    }

    override fun onDebugClicked() {
        navigator?.startDebugActivity()
    }

    override fun onEmailUsClick() {
        if (emailAvailable) {
            navigator?.startEmailActivity()
        } else {
            view.displayEmailError()
        }
    }

    override fun onHelpAndSupportClicked() {
        navigator?.openHelpAndSupport(config.helpSupportUrl())
    }
}
