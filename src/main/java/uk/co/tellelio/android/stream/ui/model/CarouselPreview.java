/*
 * Stream list item for a whole carousel. It keeps its own copy of the carousel entries and keeps
 * the carousel's scroll state while the adapter binds and recycles its view holder. While a holder
 * is bound, scroll requests and state go straight to it. While none is bound, state is cached in
 * carouselState and a requested reset is recorded in resetOnBind, and both are applied on the next
 * bind.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.CarouselViewHolder;

public class CarouselPreview extends StreamListItem {

    private final List<CarouselItemPreview> data;
    private final String sectionUid;
    private final PreferencesManager prefs;
    private final StreamController controller;
    private final StreamAnalyticsImpl streamAnalytics;

    /**
     * Holder currently bound to this item, or null between an unbind and the next bind.
     */
    private CarouselViewHolder currentVh = null;
    private Bundle carouselState = null;
    private boolean resetOnBind = false;

    public CarouselPreview(StreamSectionHeaderItem sectionHeaderItem, List<CarouselItemPreview> data,
                           String sectionUid, StreamController controller, StreamAnalyticsImpl streamAnalytics,
                           PreferencesManager prefs) {
        super(sectionHeaderItem);
        this.sectionUid = sectionUid;
        this.controller = controller;
        // Shallow copy, so later changes to the caller's list do not reach the carousel.
        this.data = new ArrayList<>(data);
        this.streamAnalytics = streamAnalytics;
        this.prefs = prefs;
    }

    @Override
    public int getLayoutRes() {
        return 2130968664;
    }

    /**
     * Programmatically scroll to view holder.
     *
     * @param id scroll to id
     */
    public void attemptScrollTo(final String id) {
        Timber.d("Scroll to articleId: %s in section: %s", id, sectionUid);
        // With no bound holder the request is dropped, not kept for the next bind.
        if (currentVh != null) {
            currentVh.scrollTo(id);
        }
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        return new CarouselViewHolder(view, adapter, controller, streamAnalytics, prefs);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position, List payloads) {
        currentVh = (CarouselViewHolder) holder;
        // The cached state goes to every bind, so a rebound holder restores the position saved at
        // unbind.
        currentVh.bind(data, carouselState);
        if (resetOnBind) {
            scrollBackOnReset();
        }
    }

    public Bundle getScrollState() {
        // A bound holder is asked for fresh state, which also refreshes the cache; otherwise the
        // last cached bundle is returned, which may be null.
        if (currentVh != null) {
            carouselState = currentVh.getInstanceState();
        }
        return carouselState;
    }

    public void putScrollState(final Bundle state, final boolean reset) {
        if (currentVh != null) {
            currentVh.putInstanceState(state);
            if (reset) {
                scrollBackOnReset();
            }
        } else {
            // An unbound item only sets the flag here, and the next bind performs the reset.
            if (reset) {
                resetOnBind = true;
            }
            carouselState = state;
        }
    }

    private void scrollBackOnReset() {
        // The view holder may have been unbound before the delayed scroll runs
        new Handler().postDelayed(() -> {
            if (currentVh != null) {
                currentVh.scrollTo(0);
            }
        }, 250L);
        // Cleared before the delayed scroll runs, so a bind within those 250 ms does not schedule
        // a second scroll.
        resetOnBind = false;
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position) {
        // The state returned by unbinding the current holder is cached so the next bind can restore it.
        final CarouselViewHolder vh = (CarouselViewHolder) holder;
        final Bundle state = vh.unbind();
        // Only the current holder's state is kept, so a stale holder that unbinds after a newer
        // one was bound cannot overwrite the cache or clear currentVh.
        if (vh == currentVh) {
            carouselState = state;
            currentVh = null;
        }
        System.gc();
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
