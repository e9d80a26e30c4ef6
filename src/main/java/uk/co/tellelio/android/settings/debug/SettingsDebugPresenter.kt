/*
 * Feeds the debug screen from RemoteConfig, the Adobe Visitor marketing cloud id and the ad id
 * token. Attaching a view pushes every value at once. Enable and disable both flip the stored flag
 * and then push everything again, so the button follows the config.
 */
package uk.co.tellelio.android.settings.debug

import com.adobe.mobile.Visitor

import javax.inject.Inject

import uk.co.tellelio.android.app.ads.AdRequestBuilder
import uk.co.tellelio.android.app.config.RemoteConfig

class SettingsDebugPresenter @Inject constructor(
	private val config: RemoteConfig
) : SettingsDebugContract.Presenter() {

	override fun attachView(view: SettingsDebugContract.View) {
		super.attachView(view)
		updateUi()
	}

	override fun enableMockServer() {
		toggleMockServer()
	}

	override fun disableMockServer() {
		toggleMockServer()
	}

	private fun toggleMockServer() {
		// The flag is read fresh on each call, so the toggle acts on the stored state and not on
		// what the button showed.
		val enabled = config.areMockServersEnabled()
		config.enableMockServers(!enabled)
		updateUi()
	}

	private fun updateUi() {
		view.updateDeviceId(Visitor.getMarketingCloudId())
		// A null token is shown as an empty string.
		view.updateUserIdfa(AdRequestBuilder.adIdToken() ?: "")
		view.updateAuthEndpoint(config.authApiEndpoint())
		view.updateContentEndpoint(config.contentApiEndpoint())
		view.updatePrefsEndpoint(config.preferenceAPIEndPoint())
		view.enableMockServerButton(config.areMockServersEnabled())
	}

}
