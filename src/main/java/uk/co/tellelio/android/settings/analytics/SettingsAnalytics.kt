package uk.co.tellelio.android.settings.analytics

import uk.co.tellelio.android.app.analytics.AnalyticsTracker

object SettingsAnalytics {

	/**
	 * A new tracker is created on every call; nothing is kept between calls.
	 */
	fun trackAccountPage() = AnalyticsTracker().sendStateToAdobe("Settings - Account")
}
