/*
 * Defines the debug screen contract: the view receives each display value as a string along with
 * the mock-server state, and the presenter adds two mock-server actions to the base presenter for
 * this view.
 */
package uk.co.tellelio.android.settings.debug

import uk.co.tellelio.android.common.BaseContract

interface SettingsDebugContract {

	interface View : BaseContract.View {
		fun updateDeviceId(deviceId: String)
		fun updateUserIdfa(idfa: String)
		fun updateContentEndpoint(endpoint: String)
		fun updateAuthEndpoint(endpoint: String)
		fun updatePrefsEndpoint(endpoint: String)
		fun enableMockServerButton(enabled: Boolean)
	}

	abstract class Presenter : BaseContract.Presenter<View>() {
		abstract fun enableMockServer()
		abstract fun disableMockServer()
	}

}
