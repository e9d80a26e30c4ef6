/*
 * Stand-in for the Outbrain SDK's OBTextView (the SDK is not served): the widget's title, which
 * knows the page it was registered for.
 */
package com.outbrain.OBSDK.Viewability;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OBTextView extends TextView {
    private String url;

    public OBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
