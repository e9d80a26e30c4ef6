/*
 * Printf-style logging hooks for the ad classes; as written, both methods discard their arguments.
 */
package uk.co.tellelio.android.app.ads;

public final class AdUtils {

    public static void logError(String format, Object ...args) {
    }

    public static void log(String format, Object ...args) {
    }
}
