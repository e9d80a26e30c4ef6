/*
 * Shows the follow-preferences screen and reports two analytics events through the injected
 * PreferencesAnalytics: one when the screen is created and one when back is pressed. Other screens
 * open it through the companion launch helper.
 */
package uk.co.tellelio.android.navstream.preferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

import uk.co.tellelio.android.R
import uk.co.tellelio.android.navstream.preferences.analytics.PreferencesAnalytics

class FollowPreferencesActivity : AppCompatActivity() {

    @Inject
    lateinit var analytics: PreferencesAnalytics

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an instance already in the task to the front and clears
         * activities above it, so repeated launches do not stack copies.
         */
        fun launch(activity: Activity) {
            val intent: Intent = Intent(activity, FollowPreferencesActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so analytics is set before any later lifecycle
        // code reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_preferences)

        analytics.trackOnPreferencesLoad()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // The back event is sent after super.onBackPressed has started finishing the activity.
        analytics.trackOnBackPressClick()
    }
}
