/*
 * Stand-in for Adobe Mobile's Config (not served): keeps the context and the push identifier in
 * memory and logs them. No user identifier is set by the app, so it stays null.
 */
package com.adobe.mobile;

import android.content.Context;
import android.util.Log;

public final class Config {
    private static String userIdentifier;
    private static Context context;
    private static String pushIdentifier;

    private Config() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
        Log.i("AdobeConfig", "context " + context);
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }

    public static void setPushIdentifier(String registrationId) {
        pushIdentifier = registrationId;
        Log.i("AdobeConfig", "push identifier " + pushIdentifier);
    }
}
