package uk.co.tellelio.android.ui.widget;

/**
 * An interface that can be implemented by a Fragment shown in a
 * {@link SwipeViewPager} in order to prevent the swipe to the next Fragment.
 */
public interface ViewPagerSwipeSupport {

    /**
     * If we should block or not the swipe to the next fragment.
     * 
     * @return true if we allow the swipe to the next Fragment,
     *         otherwise false.
     */
    public boolean isSwipeEnabled();

}
