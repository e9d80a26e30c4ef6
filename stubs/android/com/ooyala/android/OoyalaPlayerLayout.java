/*
 * Stand-in for the Ooyala player SDK's OoyalaPlayerLayout (the SDK is not served): the area the
 * player draws in. With no video to draw, it shows the embed code and the player's state as text,
 * which stands for its controls.
 */
package com.ooyala.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ooyala.android.ui.OoyalaPlayerControls;

public class OoyalaPlayerLayout extends FrameLayout implements OoyalaPlayerControls {
    private final TextView statusText;

    public OoyalaPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showStatus(String text) {
        statusText.setText(text);
    }

    @Override
    public void setVisible(boolean visible) {
        statusText.setVisibility(visible ? VISIBLE : GONE);
    }
}
