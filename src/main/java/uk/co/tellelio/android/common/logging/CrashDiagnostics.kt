package uk.co.tellelio.android.common.logging

import com.squareup.picasso.Picasso

/**
 * Crash Diagnostics allows logging to crash reporting tools.
 *
 */
interface CrashDiagnostics : Picasso.Listener {

    /**
     * This function logs a message to be reported to crash reporting tools.
     */
    fun log(msg: String)
}
