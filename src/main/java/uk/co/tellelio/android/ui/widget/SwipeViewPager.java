package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An extension {@link ViewPager} that allows to get the {@link Fragment} in
 * view at a given moment in time, in order to perform actions on it.
 * 
 * Provides the ability to disable swipe navigation on to the next fragment: a
 * {@link Fragment} must implement the interface {@link ViewPagerSwipeSupport}
 * in order to disable the action.
 */
public class SwipeViewPager extends ViewPager {

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets the visible {@link Fragment} on the screen.
     * 
     * @return the {@link Fragment} in view.
     */
    public Fragment getVisibleFragment() {
        int fragmentIndex = this.getCurrentItem();
        // The cast requires an adapter whose items are Fragments. The visible fragment is whatever
        // the adapter returns for the current index. A null adapter throws here.
        return (Fragment) getAdapter().instantiateItem(this, fragmentIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on every touch event. Declining here stops the pager from paging in either
        // direction while swiping is disabled.
        return isSwipeEnabled() ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the child views instead of the pager.
        return isSwipeEnabled() ? super.onInterceptTouchEvent(event) : false;
    }

    /**
     * Checks if the next fragment can be selected. If the visible
     * {@link Fragment} implements the interface {@link ViewPagerSwipeSupport},
     * it decides; otherwise swiping is allowed.
     * 
     * @return if we allow, or not, to display the next fragment.
     */
    private boolean isSwipeEnabled() {
        boolean enabled = true;
        Fragment visibleFragment = getVisibleFragment();
        Class<?> interfaceClass = ViewPagerSwipeSupport.class;
        // Same test as instanceof. Fragments that do not implement the interface can always be
        // swiped.
        if (interfaceClass.isAssignableFrom(visibleFragment.getClass())) {
            enabled = ((ViewPagerSwipeSupport) visibleFragment)
                    .isSwipeEnabled();
        }
        return enabled;
    }


}
