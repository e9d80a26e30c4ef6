/*
 * Sends the preferences screen's analytics events as Adobe actions. Each call builds a new
 * AnalyticsTracker, adds one parameter and sends one named action, so no tracker state carries
 * over between events.
 */
package uk.co.tellelio.android.navstream.preferences.analytics

import uk.co.tellelio.android.app.analytics.AnalyticsTracker

class PreferenceAnalyticsImpl : PreferencesAnalytics {

    /**
     * Reports that the preferences screen opened, giving "Preferences" as the preference source.
     */
    override fun trackOnPreferencesLoad() {
        val tracker = AnalyticsTracker()
        tracker.addParam(PARAM_PREFERENCE, prefSource)
        tracker.sendAdobeAction(ACTION_PREFERENCE)
    }

    /**
     * Reports the back press under the feed action, not the preferences action, and records the
     * back-button click in the navigation parameter.
     */
    override fun trackOnBackPressClick() {
        val tracker = AnalyticsTracker()
        tracker.addParam(PARAM_NAVIGATION, backPreference)
        tracker.sendAdobeAction(ACTION_FEED)
    }

    companion object {
        private val ACTION_FEED = "myTelegraphFeed"
        private val ACTION_PREFERENCE = "mytelegraph.preferences"
        private val PARAM_PREFERENCE = "preference.source"
        private val PARAM_NAVIGATION = "navigation"

        private val prefSource = "Preferences"
        private val backPreference = "backbtnPreferencesClick"
    }

}
