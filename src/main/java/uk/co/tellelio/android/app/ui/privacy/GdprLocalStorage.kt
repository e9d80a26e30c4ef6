/*
 * Records whether the privacy policy was seen, plus one consent on/off value per feature, keyed by
 * the flags below.
 */
package uk.co.tellelio.android.app.ui.privacy

interface GdprLocalStorage {
    fun setPrivacyPolicySeen()

    fun shouldShowPrivacyPolicy(): Boolean

    fun setGdprEnabled(featureFlag: Long, enabled: Boolean)

    fun isGdprEnabled(featureFlag: Long): Boolean

    companion object {
        // Feature flags for the individual consent switches
        const val Branch: Long = 1L
        const val Outbrain: Long = 4L
        const val Advertising: Long = 8L
    }

}
