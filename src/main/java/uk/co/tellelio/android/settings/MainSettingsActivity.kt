/*
 * Shows the settings screen as a single activity whose content container starts out holding the
 * menu fragment, launched from any activity through launch.
 */
package uk.co.tellelio.android.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import dagger.android.AndroidInjection

import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.TelegraphActivity
import uk.co.tellelio.android.settings.menu.MenuFragment

class MainSettingsActivity : TelegraphActivity(), MainSettingsContract.View {

    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, MainSettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means fields are ready before any restored fragments are
        // re-created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_main)
        // This runs only on first creation; on recreation the restored fragments are kept.
        if (savedInstanceState == null) {
            showMenuFragment()
        }
    }

    /**
     * The menu is not added to the back stack, so pressing back from it leaves the activity.
     */
    private fun showMenuFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content,
                MenuFragment.newInstance())
            .commit()
    }

    override fun parseParameters(intent: Intent) { }

    override fun injectComponents() { }

}
