/*
 * Plays one short vibration for positive or negative feedback. It only plays when the device
 * reports a vibrator and the stored haptic setting is on, and both are checked on every call.
 */
package uk.co.tellelio.android.app.haptic

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import uk.co.tellelio.corelib.UserManagerPersistentStore

class HapticFeedBackImpl(context: Context, private val localStore: UserManagerPersistentStore) :
        HapticFeedBack {

    private val vibra = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun positiveVibrations() {
        if (vibra.hasVibrator() && localStore.isHapticEnabled) vibratePhone(successPattern, successAmplitude)
    }

    override fun negativeVibrations() {
        if (vibra.hasVibrator() && localStore.isHapticEnabled) vibratePhone(errorPattern, errorAmplitude)
    }

    private fun vibratePhone(vibratePatten: LongArray, amplitudePattern: IntArray) {
        // From API 26 the waveform carries per-segment amplitudes. Older versions play only the
        // timings, so both cues feel the same there. A repeat index of -1 plays the pattern once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibra.vibrate(VibrationEffect.createWaveform(vibratePatten, amplitudePattern, -1))
        } else {
            vibra.vibrate(vibratePatten, -1)
        }
    }

    companion object {
        /**
         * Timings alternate off and on in milliseconds: no delay, then 50 ms. Amplitudes run from
         * 0 to 255, so success at 48 is twice as strong as error at 24.
         */
        private val errorPattern = longArrayOf(0, 50)
        private val errorAmplitude = intArrayOf(0, 24)

        private val successPattern = longArrayOf(0, 50)
        private val successAmplitude = intArrayOf(0, 48)
    }
}
