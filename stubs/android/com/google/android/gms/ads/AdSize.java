/*
 * Stand-in for Google Mobile Ads' AdSize (the ads SDK is not served): the two sizes the app asks
 * for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FLUID = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
