/*
 * Each function passes a fixed settings-page state label to sendStateToAdobe on a new
 * AnalyticsTracker, and @JvmStatic lets Java call them statically.
 */
package uk.co.tellelio.android.settings.analytics

import uk.co.tellelio.android.app.analytics.AnalyticsTracker

object SettingsAnalytics {

	@JvmStatic
	fun trackAccountPage() = AnalyticsTracker().sendStateToAdobe("Settings - Account")

	@JvmStatic
	fun trackAboutPage() = AnalyticsTracker().sendStateToAdobe("Settings - About")

	@JvmStatic
	fun trackContactPage() = AnalyticsTracker().sendStateToAdobe("Settings - Contact")
}
