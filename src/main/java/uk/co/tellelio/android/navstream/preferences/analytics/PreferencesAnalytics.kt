/*
 * Defines the two analytics events the follow-preferences screen reports; PreferencesModule binds
 * it.
 */
package uk.co.tellelio.android.navstream.preferences.analytics

interface PreferencesAnalytics {
    fun trackOnPreferencesLoad()
    fun trackOnBackPressClick()
}
