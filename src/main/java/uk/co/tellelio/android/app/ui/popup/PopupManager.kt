/*
 * Keeps at most one slide-up popup on screen inside a given container, with a scrim view behind
 * it. Each public show method builds a PopupDlg and passes it to showSlideUpDialog, which fades
 * the scrim in, records the dialog as active and swaps its fragment into the container. Dismissal
 * runs through doDismiss, which removes the fragment, clears the active slot, calls the dialog's
 * onDismissed and fades the scrim out. Scrim taps, the back key and reset close the active popup
 * only when its canCancel is true.
 */
package uk.co.tellelio.android.app.ui.popup

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.crashlytics.android.Crashlytics

import java.security.InvalidParameterException

import timber.log.Timber

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.model.GdprPopupText
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

class PopupManager(
    private val fragmentManager: FragmentManager,
    private val scrim: View,
    private val targetContainerId: Int
) {
    interface PopupDlg {
        val fragment: Fragment
        val canCancel: Boolean
        val dlgTag: String
        val onDismissed: () -> Unit
    }

    /**
     * The single active popup; null means none is showing and a new one may be shown.
     */
    private var activePopupDlg: PopupDlg? = null

    private fun showSlideUpDialog(dlgFragment: PopupDlg, tag: String) {
        // Showing a second popup while one is active throws instead of stacking them, so callers
        // must dismiss the first one.
        activePopupDlg?.let {
            Crashlytics.log("showSlideUpDialog(). Dlg ${it.dlgTag} is active, cannot display ${dlgFragment.dlgTag}")
            throw IllegalStateException("Popup Dlg already active")
        }

        displayScrim()
        activePopupDlg = dlgFragment
        // commitAllowingStateLoss lets the swap go through even after the host's state was saved,
        // at the cost that it may not be restored.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
            .replace(targetContainerId, dlgFragment.fragment, tag)
            .commitAllowingStateLoss()
    }

    fun dismissSlideUpDialog() {
        activePopupDlg?.let {
            doDismiss(it)
        } ?: Timber.d("No popup dialog active")
    }

    /**
     * Unlike dismissSlideUpDialog, this leaves a popup whose canCancel is false on screen.
     */
    fun reset() {
        activePopupDlg?.let { dlg ->
            if (dlg.canCancel) {
                doDismiss(dlg)
            }
        } ?: run {
            Timber.d("No popup dialog, nothing to do")
        }
    }

    private fun doDismiss(dlg: PopupDlg) {
        fragmentManager.beginTransaction()
            .remove(dlg.fragment)
            .commitAllowingStateLoss()
        // The slot is cleared before onDismissed runs, so the callback may show another popup
        // without hitting the already-active check.
        activePopupDlg = null
        dlg.onDismissed()
        dismissScrim()
    }

    private fun displayScrim() {
        val anim = AlphaAnimation(0f, 1f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 500
        scrim.animation = anim
        scrim.visibility = View.VISIBLE
        // The scrim stays clickable only while shown, because dismissScrim removes this listener.
        scrim.setOnClickListener { onScrimClicked() }
    }

    private fun onScrimClicked() {
        activePopupDlg?.let {
            if (it.canCancel) {
                dismissSlideUpDialog()
            }
        }
    }

    private fun dismissScrim() {
        val anim = AlphaAnimation(1f, 0f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 500

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The scrim is hidden only once the 500 ms fade-out ends.
                scrim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        scrim.animation = anim
        scrim.setOnClickListener(null)
    }

    fun handleBackFromPopup(): Boolean {
        // Returns true while any popup is active, even one that cannot be cancelled, so the back
        // press is consumed without closing it; false lets the caller handle back normally.
        activePopupDlg?.let { dlg ->
            if (dlg.canCancel) {
                dismissSlideUpDialog()
            }
            return true
        }
        return false
    }

    fun showFollowSelectDlg(
        authors: List<Author>,
        topics: List<Topic>,
        analyticsSource: String,
        onFailFollow: () -> Unit,
        onFailUnFollow: () -> Unit,
        onDlgDismissed: () -> Unit
    ) {
        showSlideUpDialog(
            FollowPopupSelectionDlg.newInstance(
                authors,
                topics,
                this,
                analyticsSource,
                onFailFollow,
                onFailUnFollow,
                onDlgDismissed
            ),
            "FollowSelectionFragment"
        )
    }

    fun showMyTelegraphRegwallDlg(activity: Activity, requestCode: Int, onDlgDismissed: () -> Unit) {
        // getSource runs at click time, so a request code missing from its table throws then, not
        // when the popup is shown.
        val listener = object : FollowRegwallPopupDlg.Listener {

            override fun onRegisterClicked() {
                LoginRegisterActivity.launchRegistrationFromActivity(activity, getSource(requestCode), requestCode, null)
            }

            override fun onLoginClicked() {
                LoginRegisterActivity.launchLoginFromActivity(activity, getSource(requestCode), requestCode)
            }

        }
        showSlideUpDialog(FollowRegwallPopupDlg.newInstance(listener, this, onDlgDismissed), "FollowPopupRegwallDl")
    }

    fun showPrivacyPolicyDlg(
        activity: Activity,
        requestCode: Int,
        gdprPopupText: GdprPopupText,
        store: GdprLocalStorage
    ) {
        showSlideUpDialog(
            PrivacyNoticePopupDlg.newInstance(
                gdprPopupText,
                object : PrivacyNoticePopupDlg.Listener {
                    // Both buttons mark the privacy policy as seen; only show-more also opens the
                    // full policy screen.
                    override fun onAcceptClicked() {
                        store.setPrivacyPolicySeen()
                    }

                    override fun onShowMoreClicked() {
                        store.setPrivacyPolicySeen()
                        PrivacyPolicyActivity.launch(activity, requestCode, true)
                    }

                },
                this
            ),
            "PrivacyNoticePopupDlg"
        )
    }

    // Maps the registration request code to its analytics source
    fun getSource(requestCode: Int): String = when (requestCode) {
        2101 -> "mytelegraph.articlefollow"
        2102 -> "mytelegraph.articlesave"
        6004 -> "mytelegraph.streamsaved"
        6005 -> "mytelegraph.streamfollow"
        else -> {
            // Any code other than the four above, such as 0, throws here, so callers must pass one
            // of them; for example, 2101 yields "mytelegraph.articlefollow".
            throw InvalidParameterException("Invalid request code for registration source")
        }
    }

    companion object
}
