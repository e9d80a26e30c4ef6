/*
 * Shows a privacy notice as a fragment that PopupManager presents, filling the title, body and two
 * buttons from a GdprPopupText. newInstance packs the text, listener and manager into a
 * ParamBinder stored in the fragment's arguments. onAttach unpacks them into fields before any
 * view is built, so onViewCreated and the click handlers can use them. Either button first asks
 * the manager to dismiss the slide-up dialog, then tells the listener which choice was made.
 */
package uk.co.tellelio.android.app.ui.popup

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.model.GdprPopupText

class PrivacyNoticePopupDlg : Fragment(), PopupManager.PopupDlg {
    override val onDismissed: () -> Unit = {}
    override val fragment: Fragment
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which is where the menu is emptied while
        // this fragment is shown.
        setHasOptionsMenu(true)
        retainInstance = false
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onViewCreated, so the lateinit fields are set
        // before their first use.
        ParamBinder.setFromBundle(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dlg_privacy_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<TextView>(R.id.txtTitle).text = gdprText.titleText

        view.findViewById<TextView>(R.id.txtBody).text = gdprText.bodyText
        view.findViewById<TextView>(R.id.btnOk).text = gdprText.btnOkText
        view.findViewById<TextView>(R.id.btnMore).text = gdprText.btnMoreText

        view.findViewById<TextView>(R.id.btnOk).setOnClickListener { onOKClick() }
        view.findViewById<TextView>(R.id.btnMore).setOnClickListener { onMoreClick() }

        // Gives a key-tap vibration as the notice appears.
        view.findViewById<TextView>(R.id.txtTitle).performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)


    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items added by the host or by earlier fragments, so the notice shows no
        // options menu items.
        menu.clear()
    }

    private fun onOKClick() {
        popupManager.dismissSlideUpDialog()
        listener.onAcceptClicked()
    }

    private fun onMoreClick() {
        popupManager.dismissSlideUpDialog()
        listener.onShowMoreClicked()
    }

    /**
     * Reported to PopupManager as not cancelable.
     */
    override val canCancel = false
    override val dlgTag: String
        get() = "PrivacyNoticePopupDlg"

    interface Listener {
        fun onAcceptClicked()
        fun onShowMoreClicked()
    }

    private lateinit var gdprText: GdprPopupText
    private lateinit var listener: Listener

    lateinit var popupManager: PopupManager

    /**
     * Being a Binder lets it carry live object references inside a Bundle. Within the same
     * process, getBinder returns this same instance, which is what lets the cast in setFromBundle
     * succeed.
     */
    private class ParamBinder(val gdprPopupText: GdprPopupText,
                              val popupManager: PopupManager,
                              val listener: Listener) : Binder() {

        internal companion object {
            internal fun asParamBundle(gdprPopupText: GdprPopupText,
                                       popupManager: PopupManager,
                                       listener: Listener): Bundle {
                return Bundle().apply {
                    putBinder("param_binder", ParamBinder(gdprPopupText,
                            popupManager,
                            listener))
                }
            }

            /**
             * Expects a bundle built by asParamBundle, as newInstance does; a null bundle or a
             * missing key makes the cast throw.
             */
            internal fun setFromBundle(bundle: Bundle?, fragment: PrivacyNoticePopupDlg) {
                (bundle?.getBinder("param_binder") as ParamBinder)
                        .also {
                            fragment.gdprText = it.gdprPopupText
                            fragment.listener = it.listener
                            fragment.popupManager = it.popupManager
                        }
            }
        }
    }

    companion object {
        fun newInstance(gdprPopupText: GdprPopupText,
                        listener: Listener,
                        popupManager: PopupManager): PopupManager.PopupDlg {
            return PrivacyNoticePopupDlg().apply {
                arguments = ParamBinder.asParamBundle(gdprPopupText, popupManager, listener)
            }
        }
    }
}
