/*
 * Lets the user pick channels in a three-column grid during onboarding. As on the authors page,
 * the channel collection arrives through a Binder in the arguments bundle, every channel is reset
 * to unselected, and the host activity must implement the onboarding controller. Here the next
 * button is enabled only while at least one channel is selected. getSelectedChannels returns a
 * snapshot sorted by each channel's getOrder value.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingController;
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel;

public final class SelectChannelsFragment extends Fragment {

    @BindView(R.id.recycler_view) RecyclerView listStream;
    private MyTelegraphOnboardingController controller;
    private Collection<OnboardingChannel> model;
    private final Map<String, OnboardingChannel> selectedMap = new HashMap<>();
    private final SelectChannelsListAdapter.ChannelClickListener clickListener;

    public SelectChannelsFragment() {
        // Keeps the channel flag, selectedMap and next button in step. For example, ticking A then
        // B and then unticking both empties the map and disables next.
        this.clickListener = (channel, aBoolean) -> {
            channel.setSelected(aBoolean);
            if(aBoolean) {
                selectedMap.put(channel.id(), channel);
            } else {
                selectedMap.remove(channel.id());
            }

            controller.twitch();
            controller.enableNext(!selectedMap.isEmpty());
        };
    }

    /**
     * The collection is handed over as a Binder reference, not parcelled, so selection flags set
     * later land on the caller's channel objects.
     */
    public static Fragment newInstance(Collection<OnboardingChannel> channelCollection) {
        Fragment fragment = new SelectChannelsFragment();

        Bundle args = new Bundle();
        args.putBinder("channel_binder", new SelectChannelsParamBinder(channelCollection));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        if (getArguments() != null) {
            SelectChannelsParamBinder binder = (SelectChannelsParamBinder) getArguments()
                    .getBinder("channel_binder");
            if (binder != null) {
                model = binder.channels;
                prepareModel();
            }
        }
    }

    /**
     * Starts every channel unticked to match the empty selectedMap.
     */
    private void prepareModel() {
        for (OnboardingChannel channel : model) {
            channel.setSelected(false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if the host isn't the onboarding controller.
        controller = (MyTelegraphOnboardingController) context;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        if(!isHidden){
            // Recomputes the next button from the current selection when this page becomes visible
            // again.
            controller.enableNext(!selectedMap.isEmpty());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_channels, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // Taken from selectedMap, so a fresh page starts with next disabled.
        controller.enableNext(!selectedMap.isEmpty());
    }

    private void setupRecyclerView() {
        final SelectChannelsListAdapter listAdapter
                = new SelectChannelsListAdapter(clickListener);
        final int spanCount = 3;
        final GridLayoutManager layoutManager = new GridLayoutManager(controller.activity(), spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans all 3 columns and each channel takes 1. With 7 channels,
                // positions 1-3, 4-6 and 7 form three rows under the header.
                return listAdapter.getItemViewType(position) == 0 ? spanCount : 1;
            }
        });
        listStream.setLayoutManager(layoutManager);
        listStream.setAdapter(listAdapter);
        listAdapter.update(model, getResources().getString(R.string.select_channels));
    }

    private static class SelectChannelsParamBinder extends Binder {

        final Collection<OnboardingChannel> channels;

        SelectChannelsParamBinder(Collection<OnboardingChannel> authors) {
            this.channels = authors;
        }
    }

    /**
     * Copies into a new list before sorting, so later toggles don't alter the result.
     * Collections.sort is stable, so channels with equal getOrder values keep the map's iteration
     * order.
     */
    public Collection<OnboardingChannel> getSelectedChannels() {
        List<OnboardingChannel> list = new ArrayList<>(selectedMap.values());
        Collections.sort(list, new channelComparator());
        return list;
    }

    class channelComparator implements Comparator<OnboardingChannel> {
        @Override
        public int compare(OnboardingChannel a, OnboardingChannel b) {
            // Sorts ascending by getOrder. Integer.compare gives the sign without the overflow
            // that subtracting two ints could hit.
            return Integer.compare(a.getOrder(), b.getOrder());
        }
    }
}
