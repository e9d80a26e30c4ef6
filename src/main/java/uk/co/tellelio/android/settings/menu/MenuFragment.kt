/*
 * Shows the settings menu screen and forwards each tap on its rows, haptic checkbox and debug
 * label to an injected presenter, which decides what happens and calls back through the view
 * methods at the bottom. Dependencies are injected when the fragment attaches, and at that point
 * the presenter is also told whether dialing and email apps exist. The presenter is bound to the
 * view only between onResume and onPause, and attachView is where it pushes the debug and haptic
 * state into the layout.
 */
package uk.co.tellelio.android.settings.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatCheckBox
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.BuildConfig
import uk.co.tellelio.android.common.utils.Utils
import uk.co.tellelio.android.common.utils.ViewUtils
import uk.co.tellelio.android.settings.MainSettingsContract

class MenuFragment : Fragment(), SettingsMenuContract.View {

    companion object {
        /**
         * Factory with no arguments; the fragment carries no Bundle state.
         */
        fun newInstance(): Fragment {
            return MenuFragment()
        }
    }

    /**
     * Both are lateinit and set by AndroidSupportInjection.inject in onAttach; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: SettingsMenuContract.Presenter
    @Inject lateinit var navigator: MainSettingsContract.Navigator

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row forwards to a presenter method with no arguments; the presenter picks the
        // navigator call.
        this.view!!.findViewById<RelativeLayout>(R.id.layout_account).setOnClickListener {
            presenter.onAccountClicked()
        }

        this.view!!.findViewById<AppCompatCheckBox>(R.id.checkbox_haptic)
                .setOnClickListener {
                    // A CheckBox toggles its state before the click listener runs, so isChecked is
                    // already the new value, which the presenter saves.
                    presenter.onHapticCheckboxClick((it as CheckBox).isChecked)
                }

        this.view!!.findViewById<RelativeLayout>(R.id.layout_email_us).setOnClickListener {
            presenter.onEmailUsClick()
        }

        this.view!!.findViewById<RelativeLayout>(R.id.layout_help_and_support)
                .setOnClickListener {
                    presenter.onHelpAndSupportClicked()
                }

        this.view!!.findViewById<RelativeLayout>(R.id.layout_ack).setOnClickListener {
            presenter.onAcknowledgmentsClicked()
        }

        this.view!!.findViewById<RelativeLayout>(R.id.layout_terms).setOnClickListener {
            presenter.onTermsClicked()
        }

        this.view!!.findViewById<RelativeLayout>(R.id.layout_privacy).setOnClickListener {
            presenter.onPrivacyClicked()
        }

        this.view!!.findViewById<TextView>(R.id.txt_debug).setOnClickListener {
            presenter.onDebugClicked()
        }

        // Shows the version name, then the code in brackets, so name 2.1 and code 42 give "2.1
        // (42)".
        val versionName: String = BuildConfig.VERSION_NAME
        val versionCode: Int = BuildConfig.VERSION_CODE
        this.view!!.findViewById<TextView>(R.id.txt_version_no).text =
                String.format("%s (%s)", versionName, versionCode)
    }

    override fun onAttach(context: Context?) {
        // The host activity must implement MainSettingsContract.View
        context as MainSettingsContract.View
        // Injection must come before the lines below, which read the lateinit navigator and
        // presenter.
        AndroidSupportInjection.inject(this)

        navigator.setActivity(activity)
        presenter.attachNavigator(navigator)
        // Each check yields null when the fragment has no context; the setter is then skipped and
        // the presenter keeps its own value.
        isCallingAvailable()?.let { presenter.setCallAvailable(it) }
        isEmailAvailable()?.let { presenter.setEmailAvailable(it) }

        super.onAttach(context)
    }

    /**
     * Asks Utils whether an activity can handle a dial intent, returning null rather than false
     * when there is no context.
     */
    private fun isCallingAvailable(): Boolean? {
        return context?.let {
            Utils.isIntentAvailable(it, Intent(Intent.ACTION_DIAL))
        }
    }

    /**
     * Builds a mailto: URI with the support address from resources, so the check matches apps that
     * can compose mail to it.
     */
    private fun isEmailAvailable(): Boolean? {
        return context?.let {
            Utils.isIntentAvailable(it,
                    Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", getString(R.string.telegraph_email), null)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaching here makes the presenter push debug visibility and the stored haptic setting
        // each time the screen comes back.
        presenter.attachView(this)
    }

    override fun onPause() {
        // Detaching before super.onPause keeps the presenter from reaching the view once the
        // screen is paused.
        presenter.detachView()
        super.onPause()
    }

    override fun setHapticEnabled(hapticEnabled: Boolean) {
        // Setting isChecked from code does not fire the click listener, so the stored value is not
        // written back.
        view!!.findViewById<AppCompatCheckBox>(R.id.checkbox_haptic).run {
            this.isChecked = hapticEnabled
        }
    }

    override fun displayEmailError() {
        val parentLayout: LinearLayout = view!!.findViewById(R.id.parent_layout)
        // The snackbar is anchored on the root layout of the menu.
        ViewUtils.displaySnackbar(parentLayout, R.string.no_email_available)
    }

    override fun setDebugVisibility(visible: Boolean) {
        view!!.findViewById<TextView>(R.id.txt_debug).run {
            // GONE rather than INVISIBLE, so the hidden debug label takes no space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
