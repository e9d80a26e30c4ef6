/*
 * Shows the privacy policy web page and relays its scroll progress to a GdprController.
 * newInstance puts the controller and URL into a ParamBinder in the arguments bundle, and
 * onViewCreated unpacks them first. Each progress value from the ScrollDetectWebView goes straight
 * to setScrollProgress.
 */
package uk.co.tellelio.android.app.ui.privacy

import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.ui.ScrollDetectWebView

class ViewPrivacyPolicyFragment : Fragment() {

    private lateinit var controller: GdprController
    private lateinit var policyUrl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_view_privacy_policy, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ParamBinder.setFromBundle(arguments, this)
        // Pinch zoom stays on without on-screen zoom buttons, and the page opens zoomed out so its
        // wide layout fits the screen width.
        this.view!!.findViewById<ScrollDetectWebView>(R.id.webview).settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        this.view!!.findViewById<ScrollDetectWebView>(R.id.webview).loadUrl(policyUrl)
        // The controller is held by reference, so progress reaches whatever object newInstance was
        // given; PrivacyPolicyActivity passes itself.
        this.view!!.findViewById<ScrollDetectWebView>(R.id.webview).onScrollProgress = { controller.setScrollProgress(it) }
    }

    // Carries the live dependencies into the fragment through its arguments bundle
    private class ParamBinder private constructor(private val controller: GdprController, private val policyUrl: String) : Binder() {
        companion object {
            internal fun asParamBundle(controller: GdprController, gdprPolicy: String): Bundle =
                    Bundle().apply {
                        putBinder("param_binder", ParamBinder(controller, gdprPolicy))
                    }

            /**
             * As in the settings fragment, the non-null cast throws if the bundle or binder is
             * missing.
             */
            internal fun setFromBundle(bundle: Bundle?, fragment: ViewPrivacyPolicyFragment) {
                (bundle?.getBinder("param_binder") as ParamBinder).run {
                    fragment.controller = controller
                    fragment.policyUrl = policyUrl
                }
            }
        }
    }

    companion object {
        fun newInstance(controller: GdprController, policyUrl: String): ViewPrivacyPolicyFragment =
                ViewPrivacyPolicyFragment().apply {
                    arguments = ParamBinder.asParamBundle(controller, policyUrl)
                }
    }

}
