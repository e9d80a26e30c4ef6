/*
 * Stand-in for Crashlytics' core kit, which is not served: logs and keys go to the device log
 * instead of a crash-reporting service.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "Crashlytics";
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public void setBool(String key, boolean value) {
        Log.i(TAG, key + "=" + value);
    }

    public void setInt(String key, int value) {
        Log.i(TAG, key + "=" + value);
    }
}
