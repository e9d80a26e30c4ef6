package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.adapter.TMGFragmentStatePageAdapter;

/**
 * A {@link SwipeViewPager} that requires a
 * {@link TMGFragmentStatePageAdapter} and can register itself on the
 * application bus.
 */
public class TMGViewPager extends SwipeViewPager {

    public TMGViewPager(Context context) {
        super(context);
    }

    public TMGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * ---------------------------------------------- Bus methods and events
     * ----------------------------------------------
     */

    /**
     * Subscribes the view to the application bus.
     */
    public void busSubscribe() {
        // Pair each call with busUnsubscribe so the bus stops holding and calling this view.
        TMGApplication.getInstance().getBus().register(this);
    }

    /**
     * Unsubscribes the view from the application bus in order
     * to avoid receiving further calls.
     */
    public void busUnsubscribe() {
        TMGApplication.getInstance().getBus().unregister(this);
    }

    @Override
    public Fragment getVisibleFragment() {
        Class<?> clazz = TMGFragmentStatePageAdapter.class;
        // The parent's touch handling calls this method on every touch, so a wrong adapter type
        // also throws on the first touch, not only on direct calls.
        if (!clazz.isAssignableFrom(getAdapter().getClass())) {
            throw new IllegalStateException("The adapter must be o type: " + clazz.getName());
        }
        return super.getVisibleFragment();
    }

    /**
     * Gets a reference to the {@link Fragment} at the given position.
     * 
     * @param fragmentIndex The index of the fragment to reference
     * @return the {@link Fragment} at that index.
     */
    public Fragment getFragmentAt(int fragmentIndex) {
        // Unlike getVisibleFragment, this skips the adapter type check.
        return (Fragment) getAdapter().instantiateItem(this, fragmentIndex);
    }
}
