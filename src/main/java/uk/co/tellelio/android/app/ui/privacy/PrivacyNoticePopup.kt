/*
 * A fragment that shows a privacy notice whose title, body and button labels come from remote
 * config, and then hands control back to a listener. newInstance wraps the listener, config,
 * preferences and request code in a Binder placed in the arguments Bundle, and onAttach copies
 * them into lateinit fields. Those fields are read from onViewCreated on, which the fragment
 * lifecycle runs after onAttach. Either button marks the notice as seen before dismissing, and the
 * "more" button also opens the privacy policy screen. A background zone fades in on every resume
 * and is hidden on pause.
 */
package uk.co.tellelio.android.app.ui.privacy

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.TextView

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.PreferencesManager

class PrivacyNoticePopup : Fragment() {

    interface Listener {
        fun onDismissPopup()
    }

    companion object {
        fun newInstance(listener: Listener, config: RemoteConfig, prefs: PreferencesManager, requestCode: Int): Fragment {
            val newInstance = PrivacyNoticePopup()
            newInstance.arguments = ParamBinder.asParamBundle(listener, config, prefs, requestCode)
            return newInstance
        }
    }

    private lateinit var listener: Listener
    private lateinit var config: RemoteConfig
    private lateinit var prefs: PreferencesManager
    /**
     * This initial value is replaced in onAttach by the request code given to newInstance.
     */
    private var requestCode = 0x195B

    /**
     * Extending Binder lets these object references go into the Bundle through putBinder, so they
     * need no serialisation.
     */
    private class ParamBinder private constructor(val listener: Listener,
                                                  val config: RemoteConfig,
                                                  val prefs: PreferencesManager,
                                                  val requestCode: Int) : Binder() {

        companion object {
            internal fun asParamBundle(listener: Listener, config: RemoteConfig, prefs: PreferencesManager, requestCode: Int): Bundle {
                val bundle = Bundle()
                bundle.putBinder("param_binder", ParamBinder(listener, config, prefs, requestCode))
                return bundle
            }

            internal fun setFromBundle(bundle: Bundle?, fragment: PrivacyNoticePopup) {
                // The arguments must have come from asParamBundle. A null bundle or a missing
                // entry makes this cast throw.
                val vParams = bundle?.getBinder("param_binder") as ParamBinder
                fragment.listener = vParams.listener
                fragment.config = vParams.config
                fragment.prefs = vParams.prefs
                fragment.requestCode = vParams.requestCode
            }
        }

    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // onAttach runs before onCreate and onCreateView, so the lateinit fields are filled before
        // any view code reads them.
        ParamBinder.setFromBundle(arguments, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any options items from the host while the popup is shown.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_gdpr_notice_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val popupContent = config.gdprPopupText()
        view.findViewById<TextView>(R.id.txtTitle).text = popupContent.titleText
        view.findViewById<TextView>(R.id.txtBody).text = popupContent.bodyText
        view.findViewById<TextView>(R.id.btnOk).text = popupContent.btnOkText
        view.findViewById<TextView>(R.id.btnMore).text = popupContent.btnMoreText

        view.findViewById<TextView>(R.id.btnOk).setOnClickListener {
            onOKClick()
        }
        view.findViewById<TextView>(R.id.btnMore).setOnClickListener {
            onMoreClick()
        }

    }

    override fun onResume() {
        super.onResume()

        val anim = AlphaAnimation(0f, 1f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 1000L
        // Alpha is set back to 1 because onPause sets it to 0. The animation then fades the zone
        // in from transparent over one second, starting slowly.
        view!!.findViewById<View>(R.id.backClickZone).alpha = 1f
        view!!.findViewById<View>(R.id.backClickZone).animation = anim

    }

    override fun onPause() {
        view!!.findViewById<View>(R.id.backClickZone).alpha = 0f
        super.onPause()
    }

    private fun onOKClick() {
        prefs.setPrivacyPolicySeen()
        listener.onDismissPopup()
    }

    private fun onMoreClick() {
        // Without an attached activity the policy screen is not opened, but the notice is still
        // marked seen and dismissed.
        activity?.let {
            PrivacyPolicyActivity.launch(it, requestCode, returnOnBack = true)
        }
        prefs.setPrivacyPolicySeen()
        listener.onDismissPopup()
    }

}
