/*
 * Feeds the channel grid with one section header followed by a row per channel. Position 0 has
 * view type 0 and shows headerText. Every later position has type 1 and is bound to channelList at
 * position minus one, with the click listener. The fragment's span lookup reads getItemViewType to
 * make the header full width, so the type numbers must stay in step with it.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.onboarding.myt.ui.vh.ChannelItemViewHolder;
import uk.co.tellelio.android.onboarding.myt.ui.vh.RecyclerViewHeader;
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel;

public final class SelectChannelsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled from update's collection; adding to or removing from that collection needs another
     * update call to show.
     */
    private final List<OnboardingChannel> channelList = new ArrayList<>();
    private final ChannelClickListener clickListener;
    private String headerText;

    SelectChannelsListAdapter(ChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_section_header, parent, false);
            return new RecyclerViewHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_channels_list_view, parent, false);
            return new ChannelItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHeader) {
            ((RecyclerViewHeader) holder).bind(headerText);
        } else {    // data item
            // Example: with 5 channels the count is 6, and position 5 reads channelList.get(4).
            OnboardingChannel channel = channelList.get(position - 1);
            ((ChannelItemViewHolder) holder).bind(channel, clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which is shown even with no channels.
        return channelList.size() + 1;
    }

    protected final void update(Collection<OnboardingChannel> data, String headerText) {
        this.headerText = headerText;
        channelList.clear();
        channelList.addAll(data);
        /**
         *  when we set renew the data we need to inform adapter that data set has changed so it
         *  can update the UI related with the list
        */

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? 0 : 1);
    }

    public interface ChannelClickListener {
        /**
         * status is the new selection state for the channel.
         */
        void onClicked(OnboardingChannel channel, boolean status);
    }
}
