/*
 * Runs the account settings screen, passing taps on its login, register, logout and
 * manage-subscription buttons to the presenter, which sends back which widgets to show and which
 * toasts to raise. onAttach must run injection first, then give the navigator the activity and
 * hand it to the presenter, so navigation works before any tap. The presenter holds the view only
 * between onResume and onPause, so its updates reach the fragment only while it is resumed. Every
 * widget lookup goes through requireView, so it throws if it runs before the view exists or after
 * it is gone.
 */
package uk.co.tellelio.android.settings.account

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import dagger.android.support.AndroidSupportInjection

import uk.co.tellelio.android.R
import uk.co.tellelio.android.settings.MainSettingsContract

/** Support-fragment 28 has no requireView(): the view, which must exist. */
private fun Fragment.requireView(): View = view!!

class AccountFragment : Fragment(), SettingsAccountContract.View {

    /**
     * Read in onAttach right after injection; if it is still unset there, the lateinit access
     * throws.
     */
    lateinit var navigator: MainSettingsContract.Navigator

    lateinit var presenter: SettingsAccountContract.Presenter

    companion object {
        /**
         * Builds the fragment with no arguments bundle, since the screen needs no input.
         */
        fun newInstance(): Fragment {
            return AccountFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound again each time the view is created, and only forward the tap, so
        // all decisions stay in the presenter.
        requireView().findViewById<TextView>(R.id.premium_login_btn).setOnClickListener({ presenter.onLoginClicked() })
        requireView().findViewById<TextView>(R.id.settings_register_btn).setOnClickListener({ presenter.onRegisterClicked() })
        requireView().findViewById<TextView>(R.id.premium_logout_btn).setOnClickListener({ presenter.onLogoutClicked() })
        requireView().findViewById<TextView>(R.id.premium_manage_play_subscription).setOnClickListener({ presenter.onManageSubscriptionClicked() })
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because the next two lines read the injected navigator and
        // presenter.
        AndroidSupportInjection.inject(this)
        navigator.setActivity(activity)
        presenter.attachNavigator(navigator)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Attaching makes the presenter push the current login and subscription state again, so
        // the screen is refreshed on every resume, for example on returning from the login screen.
        presenter.attachView(this)
    }

    override fun onPause() {
        // Detached before super.onPause so the presenter stops calling into a view that is no
        // longer in front.
        presenter.detachView()
        super.onPause()
    }

    /**
     * For example, logged in without premium hides login and register, shows logout and status,
     * and shows the inactive-subscription notice; when logged out, hasPremium is ignored and every
     * status widget is hidden.
     */
    override fun updateLoggedInStatus(isLoggedIn: Boolean, hasPremium: Boolean) {
        if (isLoggedIn) {
            requireView().findViewById<TextView>(R.id.premium_login_btn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.settings_register_btn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.premium_logout_btn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.premium_login_status_txt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.premium_login_subscription_inactive).visibility = if (hasPremium) View.GONE else View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.premium_login_btn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.settings_register_btn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.premium_logout_btn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.premium_login_status_txt).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.premium_login_subscription_inactive).visibility = View.GONE
        }
    }

    /**
     * A null interval is shown as empty text; the false branch leaves the period text as it is and
     * just hides its container.
     */
    override fun updateSubscriptionStatus(hasSub: Boolean, renewalInterval: String?) {
        if (hasSub) {
            requireView().findViewById<LinearLayout>(R.id.premium_play_subscription_status_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.premium_play_iap_period_txt).text = renewalInterval ?: ""
            requireView().findViewById<TextView>(R.id.premium_manage_play_subscription).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.premium_play_subscription_status_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.premium_manage_play_subscription).visibility = View.GONE
        }
    }

    override fun showLogoutSuccessMessage(hadPremium: Boolean) {
        // Chooses the premium logout text when the user had premium before logging out, or the
        // plain logout text otherwise.
        Toast.makeText(context, if (hadPremium) R.string.premium_logout_msg else R.string.logout_msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Raised at most once per login, since the presenter records that it was shown.
     */
    override fun showDualSubscriptionMessage() {
        Toast.makeText(context, R.string.premium_dual_subs_msg, Toast.LENGTH_LONG).show()
    }
}
