/*
 * Forwards each change of scroll position to one optional listener after ScrollView has handled
 * it. The listener receives the view itself along with the new and old offsets.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time it scrolls.
 */
public class TMGScrollView extends ScrollView {

    public interface TMGScrollViewListener {
        void onScrollChanged(TMGScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private TMGScrollViewListener scrollViewListener;

    public TMGScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(TMGScrollViewListener scrollViewListener) {
        // Only one listener is kept: a new one replaces the old, and null stops the calls.
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
