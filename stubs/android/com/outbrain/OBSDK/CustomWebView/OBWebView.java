/*
 * Stand-in for the Outbrain SDK's OBWebView (the SDK is not served): the web view that paid
 * recommendations open in, here a plain WebView.
 */
package com.outbrain.OBSDK.CustomWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class OBWebView extends WebView {
    public OBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
