/*
 * Stand-in for Google Mobile Ads' AdSize (the ads SDK is not served): the sizes the app asks for,
 * named ones and ones of a width and height in dp. No ad is ever served here, so no size is read.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public AdSize(int width, int height) {
    }
}
