/*
 * Stand-in for the Localytics SDK (not served): tagged screens go to the device log instead of the
 * analytics service.
 */
package com.localytics.android;

import android.util.Log;

public final class Localytics {
    private Localytics() {
    }

    public static void tagScreen(String screen) {
        Log.i("Localytics", "screen " + screen);
    }
}
