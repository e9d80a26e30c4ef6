/*
 * Two vibration cues: one for a positive outcome and one for a negative outcome.
 */
package uk.co.tellelio.android.app.haptic

interface HapticFeedBack {
    fun positiveVibrations()
    fun negativeVibrations()
}
