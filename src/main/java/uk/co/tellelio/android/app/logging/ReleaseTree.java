/*
 * A Timber tree that drops verbose and debug messages, sends error-level throwables to Crashlytics
 * and writes everything else to Logcat, splitting messages that are too long for a single entry.
 */
package uk.co.tellelio.android.app.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {

    @Override protected boolean isLoggable(int priority) {
        return priority != Log.VERBOSE && priority != Log.DEBUG;
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        if (!isLoggable(priority)) {
            return;
        }

        // Only ERROR entries that carry a throwable are sent to Crashlytics. Their message is
        // still written to Logcat below.
        if (priority == Log.ERROR && null != t) {
            Crashlytics.logException(t);
        }

        // Messages shorter than 4000 characters go out in a single call. ASSERT goes through
        // Log.wtf, and every other priority through println at its own level.
        final int maxLogSize = 4000;
        if (message.length() < maxLogSize) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                // Each chunk ends at the next newline or 4000 characters on, whichever comes
                // first. For example, a 9000-character line with no newline is written as chunks
                // of 4000, 4000 and 1000. Once i reaches the newline, the outer loop's i++ steps
                // over it, so newlines themselves are never printed.
                int end = Math.min(newline, i + maxLogSize);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
        }

    }

}
