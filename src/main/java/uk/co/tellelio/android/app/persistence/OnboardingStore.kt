/*
 * Tracks one-time flags for the app welcome, the menu edit tooltip and a second welcome flow.
 */
package uk.co.tellelio.android.app.persistence

interface OnboardingStore {
    fun setAppWelcomeComplete()
    fun wasAppWelcomeComplete(): Boolean

    fun setMenuEditTooltipShown()
    fun menuEditTooltipShown(): Boolean

    fun wasMyTelegraphWelcomeComplete(): Boolean
    fun setMyTelegraphWelcomeComplete()
}
