/*
 * Shows a horizontal, page-snapping carousel of story previews inside the stream and keeps a
 * pagination indicator and swipe analytics in step with it. bind builds a fresh inner adapter and
 * registers the scroll and touch listeners. It then either plays a one-off onboarding scroll or
 * restores saved scroll state: the onboarding puts a dummy item at index 0, scrolls past it, then
 * removes it. unbind removes the listeners and returns the scroll state for a later bind. The
 * scroll listener drives the indicator, and the touch listener arms analytics so at most one swipe
 * event follows each finger lift.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.ui.SpeedControlLinearLayoutManager;
import uk.co.tellelio.android.app.utils.ViewUtils;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.model.CarouselDummyItemPreview;
import uk.co.tellelio.android.stream.ui.model.CarouselItemPreview;
import uk.co.tellelio.android.stream.ui.pagination.PaginationIndicatorView;

/**
 * View holder for the horizontal carousel in the stream
 */
public class CarouselViewHolder extends BaseStreamFlexibleViewHolder
{
    /**
     * Set to true by a finger lift and back to false by a touch-down or after one swipe event is
     * sent, so a programmatic scroll such as the onboarding animation reports nothing unless a
     * lift came first.
     */
    private boolean enableAnalytics = false;
    /**
     * False only while the onboarding dummy item is showing, so the scroll listener leaves the
     * indicator alone during that animation.
     */
    private boolean enablePagination = true;
    private final StreamAnalyticsImpl streamAnalytics;
    private CarouselListAdapter listAdapter;

    @BindView(R.id.list_carousel)       RecyclerView               carousel;
    @BindView(R.id.carousel_pagination) PaginationIndicatorView    paginationIndicator;

    /**
     * Custom layout manager whose speed value is set to 1 at construction, 2 for the onboarding
     * scroll and 0.25 once onboarding has finished.
     */
    private final SpeedControlLinearLayoutManager layoutManager;
    private final CarouselScrollListener          scrollListener       = new CarouselScrollListener();
    /**
     * Observes touches only: it changes enableAnalytics and always returns false, so the
     * RecyclerView keeps handling every gesture itself.
     */
    private final RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener()
                                                                         {
                                                                             @Override public void onTouchEvent(RecyclerView rv,
                                                                                                                MotionEvent me) { }

                                                                             @Override public void onRequestDisallowInterceptTouchEvent(boolean removeInterceptTouchEventListener) { }

                                                                             @Override public boolean onInterceptTouchEvent(
                                                                                 RecyclerView rv, MotionEvent e)
                                                                             {
                                                                                 switch (e.getAction())
                                                                                 {
                                                                                     case MotionEvent.ACTION_UP:
                                                                                         enableAnalytics = true;
                                                                                         break;
                                                                                     case MotionEvent.ACTION_DOWN:
                                                                                         enableAnalytics = false;
                                                                                         break;
                                                                                     default:
                                                                                         break;
                                                                                 }
                                                                                 return false;
                                                                             }
                                                                         };
    private PreferencesManager prefs;

    public CarouselViewHolder(View itemView, FlexibleAdapter adapter, StreamController streamController,
                              StreamAnalyticsImpl streamAnalytics, PreferencesManager prefs)
    {
        super(itemView, adapter);
        this.streamAnalytics = streamAnalytics;
        this.prefs = prefs;
        layoutManager = new SpeedControlLinearLayoutManager(streamController.activity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSpeed(1f);
        // Fills carousel and paginationIndicator; every line after this one uses them, so it has
        // to stay ahead of them.
        ButterKnife.bind(this, this.itemView);
        carousel.setLayoutManager(layoutManager);
        carousel.addItemDecoration(new CarouselItemDecoration());
        // Snaps to a single item after a fling or drag, which is what lets the scroll listener
        // find a completely visible item once motion settles.
        new PagerSnapHelper().attachToRecyclerView(carousel);
    }

    /**
     * After showing dummy item, we need to remove it and hook up some listeners
     */
    private void finishOnboardingAnimation()
    {
        // Index 0 is the dummy inserted by bind; removing it leaves only the real previews, so the
        // indicator count set next matches the data again.
        listAdapter.removeItem(0);
        enablePagination = true;
        paginationIndicator.setPagingCount(listAdapter.getItemCount(), 10, 0);
        layoutManager.setSpeed(0.25f);
        // Reported at the end of onboarding, not on ordinary binds.
        streamAnalytics.trackCarouselHasBeenShown();
    }

    /**
     * Called after a swipe event
     */
    private void sendCarouselSwipeAnalytics(int position, NewsSection currentSection)
    {
        // Only the first settled position after a finger lift is reported; resetting the flag
        // stops later scroll callbacks of the same swipe from sending duplicates.
        if (enableAnalytics && position >= 0)
        {
            streamAnalytics.trackCarouselSwipeArticle(currentSection.displayName(), currentSection.pageId(),
                                                      Integer.toString(position));
            enableAnalytics = false;
        }
    }

    private void setupRecyclerView(List<CarouselItemPreview> carouselItems)
    {
        // A new adapter on every bind; the onboarding runnables compare against this reference to
        // detect that a rebind has replaced it.
        listAdapter = new CarouselListAdapter(carouselItems);
        listAdapter.setDisplayHeadersAtStartUp(false);
        listAdapter.setStickyHeaders(false);
        carousel.setAdapter(listAdapter);
    }

    /**
     * First time showing the carousel, show an empty item in the first position in order to scroll
     * the recycler view
     */
    private void startOnboardingAnimationCarousel()
    {
        layoutManager.setSpeed(2f);
        // Stored before the animation runs, so the onboarding plays only once even if the holder
        // is rebound or unbound partway through.
        prefs.setCarouselOnboardingDone(true);
        // Created on the calling thread's Looper, so both delayed runnables run on that thread.
        final Handler handler = new Handler();
        // Snapshot of the adapter the dummy was added to; if bind has since installed another
        // adapter, both runnables do nothing, so index 0 of real data is never removed.
        final CarouselListAdapter onboardingAdapter = listAdapter;
        handler.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                if (listAdapter != onboardingAdapter) return;
                // Position 1 is the first real preview because the dummy sits at 0; the scroll
                // starts 750 ms after bind and the dummy is removed 2000 ms later, at about 2750
                // ms.
                carousel.smoothScrollToPosition(1);
                handler.postDelayed(new Runnable() // wait a bit, then remove the dummy item
                {
                    @Override public void run()
                    {
                        if (listAdapter == onboardingAdapter) finishOnboardingAnimation();
                    }
                }, 2000);
            }
        }, 750);
    }

    public void bind(List<CarouselItemPreview> data, Bundle savedInstanceState)
    {
        carousel.addOnScrollListener(scrollListener);
        carousel.addOnItemTouchListener(onItemTouchListener);
        setupRecyclerView(data);
        // Counted before the dummy is inserted, so the indicator shows only real items; for
        // example 5 previews give 5 pages even while the adapter holds 6 items.
        paginationIndicator.setPagingCount(listAdapter.getItemCount(), 10, 0);
        enablePagination = true;

        // The onboarding branch ignores savedInstanceState and starts from the dummy at position
        // 0.
        if (!prefs.isCarouselOnboardingDone())
        {
            listAdapter.addItem(0, new CarouselDummyItemPreview());
            enablePagination = false;
            startOnboardingAnimationCarousel(); // show the carousel animation
        }
        else if (savedInstanceState != null) // vanilla restore
        {
            putInstanceState(savedInstanceState);
        }
    }

    /**
     * The two keys written here are the ones putInstanceState reads, so the two methods must use
     * matching names.
     */
    public Bundle getInstanceState()
    {
        Bundle state = new Bundle();
        state.putParcelable("LayoutPosition", layoutManager.onSaveInstanceState());
        state.putParcelable("IndicatorState", paginationIndicator.saveInstanceState());
        return state;
    }

    public void putInstanceState(Bundle state)
    {
        paginationIndicator.restoreInstanceState(state.getParcelable("IndicatorState"));
        layoutManager.onRestoreInstanceState(state.getParcelable("LayoutPosition"));
    }

    public void scrollTo(final int position)
    {
        // A negative position, such as the -1 that getItemPosition returns when no item matches,
        // is ignored.
        if (position >= 0)
        {
            // Posted to the view's message queue so the scroll runs after the current work on the
            // UI thread, including any pending layout.
            carousel.post(new Runnable()
            {
                @Override public void run()
                {
                    carousel.smoothScrollToPosition(position);
                }
            });
        }
    }

    public void scrollTo(String itemId)
    {
        // Before the first bind there is no adapter, so the call does nothing.
        if (listAdapter != null) scrollTo(listAdapter.getItemPosition(itemId));
    }

    public Bundle unbind()
    {
        carousel.removeOnScrollListener(scrollListener);
        carousel.removeOnItemTouchListener(onItemTouchListener);
        // The returned Bundle is what bind later accepts as savedInstanceState.
        return getInstanceState();
    }

    /**
     * Ensures the pagination indicator is kept in sync with the carousel view
     */
    class CarouselScrollListener extends RecyclerView.OnScrollListener
    {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);

            if(enablePagination)
            {
                final int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // A non-negative result means an item is wholly on screen, which with the snap
                // helper happens once the carousel settles on a page; the indicator then jumps to
                // that page and is given the analytics callback.
                if (findLastCompletelyVisibleItemPosition >= 0) // scroll is stable (fully shown) send analytics
                {
                    // Read from item 0 at scroll time and captured by the callback below.
                    final NewsSection section = listAdapter.getCurrentSection();
                    paginationIndicator.setActivePosition(findLastCompletelyVisibleItemPosition,
                                                          new Runnable()
                                                          {
                                                              @Override public void run()
                                                              {
                                                                  sendCarouselSwipeAnalytics(
                                                                      findLastCompletelyVisibleItemPosition, section);
                                                              }
                                                          });
                }
                else
                {
                    // Between pages no item is fully visible, so the indicator is moved by the
                    // scroll delta relative to the visible width instead.
                    float scrollExtent = carousel.computeHorizontalScrollExtent();
                    paginationIndicator.setPartialPosition(dx, scrollExtent);
                }
            }
        }
    }

    private final class CarouselListAdapter extends FlexibleAdapter<CarouselItemPreview>
    {
        CarouselListAdapter(List<CarouselItemPreview> carouselItems) {super(carouselItems);}

        NewsSection getCurrentSection()
        {
            // Uses the first item's section; null when the adapter is empty.
            return isEmpty() ? null : getItem(0).getSection();
        }

        int getItemPosition(String itemId)
        {
            // Linear scan that returns the first preview whose id matches; TextUtils.equals treats
            // two nulls as equal, and -1 means no match.
            final int n = getItemCount();
            for (int i = 0; i < n; i++)
            {
                CarouselItemPreview item = getItem(i);
                if(item != null && TextUtils.equals(item.getTmgId(), itemId))
                {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Adds a margin before the first item and after the last item of the horizontal carousel.
     */
    private final class CarouselItemDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * Integer division runs first: a 1080-pixel width gives 1080 / 100 = 10, times 7 = 70
         * pixels, not 75.6.
         */
        private final int edgeMargin = (ViewUtils.getScreenWidth() / 100) * 7; // 7% of width

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // A single-item carousel takes the first branch with position 0 and gets both margins;
            // middle items keep the zero offsets that RecyclerView passes in.
            int position = ((FlexibleViewHolder)parent.getChildViewHolder(view)).getAdapterPosition();

            // need to provide right/left paddings to avoid displaying the items at the very edges
            if(position == state.getItemCount() - 1){
                // the last item of the carousel gets the margin on the right
                outRect.set(position == 0 ? edgeMargin : 0, 0, edgeMargin, 0);
            }
            else if(position == 0){
                // the first item gets the margin on the left
                outRect.set(edgeMargin, 0, 0, 0);
            }
        }
    }
}
