/*
 * Wraps android.util.Log with a tag fixed per logger, taken from the simple name of the class
 * passed to getLogger, so each class's lines can be filtered by that name. The two WithCrashlytics
 * methods log to the device first and then send the same event to Crashlytics.
 */
package uk.co.tellelio.android.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Logger of one class: writes to the device log under the class's simple name; the
 * "WithCrashlytics" calls also report to Crashlytics.
 */
public class TMGLog {

    private final String tag;

    private TMGLog(String tag) {
        this.tag = tag;
    }

    public static TMGLog getLogger(Class<?> clazz) {
        // Each call makes a new instance, and the tag is the class name without its package.
        return new TMGLog(clazz.getSimpleName());
    }

    public static void iWithCrashlytics(Class<?> clazz, String message) {
        getLogger(clazz).i(message);
        // Crashlytics gets the class name as a prefix, e.g. "Foo: started" for class Foo and
        // message "started".
        Crashlytics.log(clazz.getSimpleName() + ": " + message);
    }

    public void v(String message) {
        Log.v(tag, message);
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void d(String message, String detail) {
        // The two parts are joined with no separator between them.
        Log.d(tag, message + detail);
    }

    public void i(String message) {
        Log.i(tag, message);
    }

    public void w(String message) {
        Log.w(tag, message);
    }

    public void e(String message) {
        Log.e(tag, message);
    }

    public void e(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void eWithCrashlytics(String message, Throwable throwable) {
        e(message, throwable);
        Crashlytics.logException(throwable);
    }
}
