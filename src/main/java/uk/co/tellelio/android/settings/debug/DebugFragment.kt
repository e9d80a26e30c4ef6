/*
 * Shows debug details in a fragment: build labels, device and ad identifiers, API endpoints and a
 * mock-server toggle button. The injected presenter is set in onAttach. onResume attaches this
 * view and the presenter then pushes values through the update methods, and onPause detaches it
 * again. Each update method fills one TextView by formatting a string resource with the given
 * value.
 */
package uk.co.tellelio.android.settings.debug

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import uk.co.tellelio.android.R
import uk.co.tellelio.android.settings.MainSettingsContract

/** Support-fragment 28 has no requireView(): the view, which must exist. */
private fun Fragment.requireView(): View = view!!

class DebugFragment : Fragment(), SettingsDebugContract.View {

	companion object {
		/**
		 * Takes no arguments, so the fragment carries no saved state of its own.
		 */
		fun newInstance(): Fragment = DebugFragment()
	}

	/**
	 * Filled by AndroidSupportInjection.inject in onAttach, and reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject lateinit var presenter: SettingsDebugContract.Presenter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_settings_debug, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Build type and environment are literal strings here and do not come from the presenter.
		requireView().findViewById<TextView>(R.id.txt_build_type).setTextViewString(R.string.build_type, "release")
		requireView().findViewById<TextView>(R.id.txt_env).setTextViewString(R.string.build_env, "prod")
	}

	/**
	 * The cast throws when the host does not implement MainSettingsContract.View, and injection
	 * runs before super.onAttach.
	 */
	override fun onAttach(context: Context?) {
		// The hosting activity must implement the settings view contract
		context as MainSettingsContract.View
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	override fun onResume() {
		super.onResume()
		// Attaching only after resume means the presenter's immediate callbacks write into views
		// that already exist.
		presenter.attachView(this)
	}

	override fun onPause() {
		// The presenter is detached before super.onPause so that no updates arrive while the
		// fragment is paused.
		presenter.detachView()
		super.onPause()
	}

	override fun updateDeviceId(deviceId: String) {
		requireView().findViewById<TextView>(R.id.txt_device_id).setTextViewString(R.string.device_id, deviceId)
	}

	override fun updateUserIdfa(idfa: String) {
		requireView().findViewById<TextView>(R.id.txt_device_idfa).setTextViewString(R.string.device_idfa, idfa)
	}

	override fun updateAuthEndpoint(endpoint: String) {
		requireView().findViewById<TextView>(R.id.txt_auth_endpoint).setTextViewString(R.string.settings_auth_api, endpoint)
	}

	override fun updateContentEndpoint(endpoint: String) {
		requireView().findViewById<TextView>(R.id.txt_content_endpoint).setTextViewString(R.string.settings_content_api, endpoint)
	}

	override fun updatePrefsEndpoint(endpoint: String) {
		requireView().findViewById<TextView>(R.id.txt_prefs_endpoint).setTextViewString(R.string.settings_prefs_api, endpoint)
	}

	/**
	 * The label names the next action, so enabled servers show the disable text, and each call
	 * replaces the single click listener.
	 */
	override fun enableMockServerButton(enabled: Boolean) {
		if (enabled) {
			requireView().findViewById<Button>(R.id.btn_enable_mock_server).text = context?.getString(R.string.txt_disable_mock_server)
			requireView().findViewById<Button>(R.id.btn_enable_mock_server).setOnClickListener {
				presenter.enableMockServer()
			}
		} else {
			requireView().findViewById<Button>(R.id.btn_enable_mock_server).text = context?.getString(R.string.txt_enable_mock_server)
			requireView().findViewById<Button>(R.id.btn_enable_mock_server).setOnClickListener {
				presenter.disableMockServer()
			}
		}
	}

	private fun TextView.setTextViewString(resourceId: Int, value: String) {
		// The resource is used as a format pattern, so a pattern like "Env: %s" with "prod" gives
		// "Env: prod".
		text = String.format(context.getString(resourceId), value)
	}

}
