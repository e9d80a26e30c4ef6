/*
 * Routes settings actions through whichever activity was last passed to setActivity. Account,
 * acknowledgements and debug screens are swapped as fragments into the content container with
 * slide animations and a back stack entry. Browser, privacy, email, help, login, registration and
 * Play Store go out as activities or intents. Until setActivity receives a non-null activity, or
 * after it is cleared with null, most calls silently do nothing and getString yields empty text.
 */
package uk.co.tellelio.android.settings

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.BuildConfig
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity
import uk.co.tellelio.android.settings.account.AccountFragment
import uk.co.tellelio.android.settings.acknowledgements.AcknowledgementsFragment
import uk.co.tellelio.android.settings.debug.DebugFragment

class SettingsNavigator : MainSettingsContract.Navigator {

    private var activity: FragmentActivity? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * One builder is kept and reused, so options set on it carry over between calls.
     */
    private val customTabsBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()

    override fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
        // The fragment manager is cached with the activity, and both become null together.
        this.fragmentManager = activity?.supportFragmentManager
    }

    override fun startAccountActivity() {
        this.fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_right,
                R.anim.slide_to_left)
            ?.replace(R.id.content,
                AccountFragment.newInstance())
            ?.addToBackStack("AccountFragment")
            ?.commit()
    }

    override fun startAcknowledgmentsActivity() {
        this.fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_right,
                R.anim.slide_to_left)
            ?.replace(R.id.content,
                AcknowledgementsFragment.newInstance())
            ?.addToBackStack("AcknowledgementsFragment")
            ?.commit()
    }

    override fun startDebugActivity() {
        this.fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_right,
                R.anim.slide_to_left)
            ?.replace(R.id.content,
                DebugFragment.newInstance())
            ?.addToBackStack("DebugFragment")
            ?.commit()
    }

    override fun startBrowserActivity(url: String) {
        customTabsBuilder
            .setShowTitle(true).build()
            .launchUrl(activity, Uri.parse(url))
    }

    override fun startPrivacyActivity() {
        activity?.let { PrivacyPolicyActivity.launch(it, 0, false) }
    }

    override fun startEmailActivity() {
        activity?.startActivity(Intent.createChooser(getEmailIntent(), getString(R.string.send_email_title)))
    }

    override fun openHelpAndSupport(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // A null url falls back to the help URL resource; with no activity that resource reads as
        // empty and nothing is started.
        intent.data = Uri.parse(url?: getString(R.string.help_and_support_url))
        activity?.startActivity(intent)
    }

    private fun getEmailIntent(): Intent {
        // The recipient goes in both the mailto URI and EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", getString(R.string.contact_us_email), null))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_us_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us_subject))
        activity?.let {
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_us_body_line_1)
                    + activity!!.getString(R.string.contact_us_body_line_2, Build.VERSION.RELEASE,
                    Build.MODEL, BuildConfig.VERSION_NAME))
        }
        return intent
    }

    override fun startLoginActivity(src: String) {
        activity?.let {
            LoginRegisterActivity.launchLoginFromActivity(it,src)
        }
    }

    override fun startRegisterActivity(src: String) {
        activity?.let {
            LoginRegisterActivity.launchRegistrationFromActivity(it,src)
        }
    }

    override fun startPlaySubscriptionActivity() {
        activity?.let {
            val packageName: String = activity!!.packageName
            val linkIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "market://details?id=$packageName"
                )
            )
            // Only open the link if the Play Store app can handle it
            val list = activity!!.packageManager.queryIntentActivities(linkIntent, 0)
            // Only the first handler whose package is com.android.vending is used, targeted by
            // explicit component so no chooser appears. The return leaves the whole method because
            // let is inline. With no such handler nothing happens.
            for (item in list) {
                val info = item.activityInfo
                if (info.applicationInfo.packageName == "com.android.vending") {
                    val actInfo = item.activityInfo
                    val baseName = ComponentName(
                        actInfo.applicationInfo.packageName,
                        actInfo.name
                    )
                    linkIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    linkIntent.component = baseName
                    it.startActivity(linkIntent)
                    return
                }
            }
        }
    }

    private fun getString(res: Int): String {
        // Returns empty text when there is no activity, so callers build intents with blank
        // strings instead of failing.
        return if(activity != null) {
            activity!!.getString(res) ?: ""
        } else {
            ""
        }
    }

}
