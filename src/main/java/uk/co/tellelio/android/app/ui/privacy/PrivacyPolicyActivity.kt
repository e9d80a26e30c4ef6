/*
 * Runs the privacy policy flow. It shows the policy page in a ViewPrivacyPolicyFragment and, as
 * that fragment's GdprController, widens a progress marker as the reader scrolls. It can also
 * stack ConfigurePrivacySettingsFragment on top for per-service consent. The fragment back stack
 * is the only record of which mode is showing: a non-empty stack means settings are open. When
 * mustAccept is set, back does nothing on the policy page, so the user leaves through the accept
 * button, which returns RESULT_OK.
 */
package uk.co.tellelio.android.app.ui.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import dagger.android.AndroidInjection

import javax.inject.Inject

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper
import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.LocalPersistentStore

class PrivacyPolicyActivity : AppCompatActivity(), GdprController {

    @Inject lateinit var store: LocalPersistentStore
    @Inject lateinit var config: RemoteConfig

    private var markerLength: Int = 0
    private var mustAccept: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that store and config are set if fragments are
        // restored during it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_policy)

        // A missing extra keeps the default of true, so back stays blocked.
        mustAccept = intent.getBooleanExtra(MUST_ACCEPT, mustAccept)

        findViewById<TextView>(R.id.btnAccept).setText(if (mustAccept) R.string.accept else R.string.done)

        findViewById<TextView>(R.id.btnConfigure).setOnClickListener { onConfigureClicked() }
        findViewById<TextView>(R.id.btnAccept).setOnClickListener { onAcceptClicked() }

        showPrivacyPolicy()
    }

    private fun showPrivacyPolicy() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, ViewPrivacyPolicyFragment.newInstance(this, config.settingsPrivacyUrl()), "ViewPrivacyPolicyFragment")
                .commit()
    }

    private fun showConfigurePrivacySettings() {
        // Guards against a second tap stacking another settings fragment on the first.
        if (isInConfigureMode())
            return

        // Using add rather than replace keeps the policy fragment in place underneath, so popping
        // the back stack returns to it.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.bottom_up_fade_in,
                        R.anim.out_to_top,
                        R.anim.bottom_up_fade_in,
                        R.anim.out_to_top)
                .add(R.id.content, ConfigurePrivacySettingsFragment.newInstance(store, config), "ConfigurePrivacySettingsFragment")
                .addToBackStack("ConfigurePrivacySettingsFragment")
                .commit()

        showProgress(false)
        showButtons(false)
    }

    private fun setProgressSize(size: Int) {
        findViewById<View>(R.id.progressMarker).layoutParams.run {
            width = size
            // Reassigning the params makes the view lay itself out again at the new width.
            findViewById<View>(R.id.progressMarker).layoutParams = this
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        when {
            // Restores the controls hidden when settings opened, then lets super pop the settings
            // fragment.
            isInConfigureMode() -> {
                showProgress(true)
                showButtons(true)
                super.onBackPressed()
            }
            mustAccept == true -> Unit
            else -> super.onBackPressed()
        }
    }

    private fun showProgress(isVisible: Boolean) {
        // The marker is INVISIBLE rather than VISIBLE while markerLength is still 0, so the next
        // setScrollProgress call knows its full width has not been measured yet.
        findViewById<View>(R.id.progressMarker).visibility =
                if (!isVisible) View.GONE else if (markerLength > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun showButtons(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.layoutButtons).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun isInConfigureMode(): Boolean = supportFragmentManager.backStackEntryCount > 0

    private fun onConfigureClicked() = showConfigurePrivacySettings()

    private fun onAcceptClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setScrollProgress(percentComplete: Int) {
        // On the first call the marker still has its full laid-out width, which is saved as the
        // 100% length before the marker shrinks to zero.
        if (findViewById<View>(R.id.progressMarker).visibility == View.INVISIBLE) {
            markerLength = findViewById<View>(R.id.progressMarker).width
            setProgressSize(0)
            findViewById<View>(R.id.progressMarker).visibility = View.VISIBLE
        }

        if (findViewById<View>(R.id.progressMarker).visibility == View.VISIBLE) {
            // For example, markerLength 400 at 25 percent gives 400 * 25 / 100 = 100 pixels.
            // Multiplying first keeps integer division from truncating to zero. While the marker
            // is GONE in settings mode, nothing changes.
            setProgressSize(markerLength * percentComplete / 100)
        }
    }

    companion object {
        private const val MUST_ACCEPT = "MUST_ACCEPT"

        fun launch(activity: Activity, requestCode: Int, mustAccept: Boolean) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
                    .apply {
                        putExtra(MUST_ACCEPT, mustAccept)
                    }

            // A request code of 0 starts the activity without asking for a result.
            if (requestCode != 0)
                activity.startActivityForResult(intent, requestCode)
            else
                activity.startActivity(intent)
        }
    }
}
