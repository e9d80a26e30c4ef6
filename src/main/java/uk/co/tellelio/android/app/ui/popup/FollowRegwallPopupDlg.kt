/*
 * Shows a slide-up panel with register and login buttons, hosted by PopupManager. newInstance
 * packs the click listener, the manager and the dismiss callback into the fragment's arguments,
 * and onAttach copies them back into lateinit fields before the view exists. Either button first
 * asks the manager to close the panel, which also runs the dismiss callback, and only then hands
 * the click to the listener.
 */
package uk.co.tellelio.android.app.ui.popup

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import uk.co.tellelio.android.R

class FollowRegwallPopupDlg : Fragment(), PopupManager.PopupDlg {

    override val fragment: Fragment
        get() = this
    /**
     * True lets a scrim tap, the back key and PopupManager.reset close this panel.
     */
    override val canCancel = true
    override val dlgTag: String
        get() = "FollowPopupRegwallDl"
    override lateinit var onDismissed: () -> Unit
    private lateinit var listener: Listener
    lateinit var popupManager: PopupManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        retainInstance = false
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // This must run before any click, since reading the lateinit fields while they are unset
        // throws.
        ParamBinder.setFromBundle(this.arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dlg_my_telegraph_regwall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getView()!!.findViewById<Button>(R.id.btn_register).setOnClickListener { onRegisterClick() }
        getView()!!.findViewById<Button>(R.id.btn_login).setOnClickListener { onLoginClick() }
    }

    private fun onRegisterClick() {
        popupManager.dismissSlideUpDialog()
        listener.onRegisterClicked()
    }

    private fun onLoginClick() {
        popupManager.dismissSlideUpDialog()
        listener.onLoginClicked()
    }

    interface Listener {
        fun onRegisterClicked()
        fun onLoginClicked()
    }

    /**
     * Subclasses Binder only so the three objects fit into a Bundle through putBinder; getBinder
     * hands back that same object, which the cast in setFromBundle relies on.
     */
    private class ParamBinder private constructor(
        val listener: Listener,
        val popupManager: PopupManager,
        val onDismissed: () -> Unit
    ) : Binder() {
        companion object {
            internal fun asParamBundle(
                listener: Listener,
                popupManager: PopupManager,
                onDismissed: () -> Unit
            ): Bundle {
                val bundle = Bundle().apply {
                    putBinder("param_binder", ParamBinder(listener, popupManager, onDismissed))
                }

                return bundle
            }

            internal fun setFromBundle(bundle: Bundle?, fragment: FollowRegwallPopupDlg) {
                // A null bundle or a missing "param_binder" entry makes this cast throw, so the
                // arguments must come from newInstance.
                val binder = bundle?.getBinder("param_binder") as ParamBinder
                fragment.listener = binder.listener
                fragment.popupManager = binder.popupManager
                fragment.onDismissed = binder.onDismissed
            }
        }
    }

    companion object {
        fun newInstance(
            listener: Listener,
            popupManager: PopupManager,
            onDismissed: () -> Unit
        ): PopupManager.PopupDlg {
            return FollowRegwallPopupDlg().apply {
                this.arguments = ParamBinder.asParamBundle(listener, popupManager, onDismissed)
            }
        }
    }
}
