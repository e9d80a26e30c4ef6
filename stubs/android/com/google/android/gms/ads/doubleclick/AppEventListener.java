/*
 * Stand-in for Google Mobile Ads' AppEventListener (the ads SDK is not served).
 */
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
