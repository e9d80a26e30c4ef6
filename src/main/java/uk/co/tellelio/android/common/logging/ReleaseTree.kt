/*
 * A Timber tree for release builds that drops verbose and debug messages, reports error throwables
 * to Crashlytics, and writes the rest to logcat, splitting long messages into chunks within the
 * logcat line limit.
 */
package uk.co.tellelio.android.common.logging

import android.util.Log

import com.crashlytics.android.Crashlytics

import timber.log.Timber

/**
 * The max line length is hard-coded by Android [android.util.Log].
 */
private const val MAX_LOCAL_LOG_LENGTH = 4000

/** A tree which logs important information for crash reporting.  */
class ReleaseTree : Timber.Tree() {

    override fun isLoggable(priority: Int): Boolean {
        return !(priority == Log.VERBOSE || priority == Log.DEBUG)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(priority)) {
            return
        }

        // Only error-priority calls with a throwable reach Crashlytics; warnings with throwables
        // are written locally only.
        if (priority == Log.ERROR && t != null) {
            Crashlytics.logException(t)
        }

        val length = message.length

        if (length < MAX_LOCAL_LOG_LENGTH) {

            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else {
                Log.println(priority, tag, message)
            }

            return
        }

        // Splits at newlines first, then cuts each line into pieces of at most 4000 characters;
        // e.g. a 9000-character single line logs as 4000, 4000 and 1000.
        var i = 0
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length

            do {
                val end = Math.min(newline, i + MAX_LOCAL_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                } else {
                    Log.println(priority, tag, part)
                }
                i = end
            } while (i < newline)
            // Steps past the newline character, which is not printed.
            i++
        }
    }

    companion object {
    }

}
