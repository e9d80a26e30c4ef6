/*
 * Stand-in for Adobe Mobile's Config (not served): keeps the push identifier in memory and logs
 * it. No user identifier is set by the app, so it stays null.
 */
package com.adobe.mobile;

import android.util.Log;

public final class Config {
    private static String userIdentifier;
    private static String pushIdentifier;

    private Config() {
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static void setPushIdentifier(String registrationId) {
        pushIdentifier = registrationId;
        Log.i("AdobeConfig", "push identifier " + pushIdentifier);
    }
}
