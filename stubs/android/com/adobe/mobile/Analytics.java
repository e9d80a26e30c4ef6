/*
 * Stand-in for Adobe Mobile's Analytics (not served): states and actions, with their context
 * data, go to the device log instead of an analytics service.
 */
package com.adobe.mobile;

import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class Analytics {
    private static final String TAG = "AdobeAnalytics";
    private static String trackingIdentifier;

    /**
     * A callback that may run when a timed action ends.
     */
    public interface TimedActionBlock<T> {
        T call(long inAppDuration, long totalDuration, Map<String, Object> contextData);
    }

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        Log.i(TAG, "state " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        Log.i(TAG, "action " + action + " " + contextData);
    }

    public static void trackTimedActionStart(String action, Map<String, Object> contextData) {
        Log.i(TAG, "timed action start " + action + " " + contextData);
    }

    public static void trackTimedActionEnd(String action, TimedActionBlock<Boolean> logic) {
        Log.i(TAG, "timed action end " + action);
    }

    /**
     * A random id made on first use, standing for this install.
     */
    public static synchronized String getTrackingIdentifier() {
        if (trackingIdentifier == null) {
            trackingIdentifier = UUID.randomUUID().toString();
        }
        return trackingIdentifier;
    }
}
