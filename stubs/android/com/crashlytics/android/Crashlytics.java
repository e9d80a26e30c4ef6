/*
 * Stand-in for Crashlytics (Fabric), which is not served: the calls the app makes, writing to the
 * device log instead of a crash-reporting service.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static void log(String msg) {
        CrashlyticsCore.getInstance().log(msg);
    }

    public static void logException(Throwable throwable) {
        CrashlyticsCore.getInstance().logException(throwable);
    }
}
