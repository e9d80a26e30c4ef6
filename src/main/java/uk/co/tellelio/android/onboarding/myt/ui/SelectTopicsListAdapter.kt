/*
 * Feeds a RecyclerView with one header row followed by one row per onboarding channel, each row
 * showing that channel's topics as selectable cells. The update method replaces the whole channel
 * list and the header text, then redraws every row. A row's remove action deletes only that
 * channel and reports each of its topics as deselected through clickListener. It then animates
 * that single removal and passes the channel to removeListener. Adapter positions are one ahead of
 * channelList indices because position 0 is always the header.
 */
package uk.co.tellelio.android.onboarding.myt.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import uk.co.tellelio.android.R
import uk.co.tellelio.android.onboarding.myt.ui.vh.RecyclerViewHeader
import uk.co.tellelio.android.onboarding.myt.ui.vh.TopicItemViewHolder
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic

class SelectTopicsListAdapter(
        private val clickListener: (OnboardingTopic, isTopicSelected: Boolean) -> Unit,
        private val removeListener: (OnboardingChannel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerText = ""
    private val channelList = mutableListOf<OnboardingChannel>()

    fun isEmpty(): Boolean = channelList.isEmpty()

    /**
     * Position 0 is view type 0 (header); every other position is type 1 (channel row).
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                0 -> RecyclerViewHeader(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_f1_header, parent, false)
                )
                else -> TopicItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_f1_topic, parent, false),
                        TopicItemViewHolder.TOPIC_COLUMN_COUNT
                )
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecyclerViewHeader -> holder.bind(headerText)
            else -> {
                // Subtract one to skip the header, e.g. adapter position 3 reads channelList[2].
                val channel: OnboardingChannel = channelList[position - 1]
                val onRemoveChannel: (channel: OnboardingChannel) -> Unit = remove@{ channelToRemove ->
                    val indexOfChannels = channelList.indexOf(channelToRemove)
                    // A channel that is no longer in the list, such as after a second tap on the
                    // same remove button, is not found, so nothing happens.
                    if (indexOfChannels < 0) return@remove
                    channelList.removeAt(indexOfChannels)
                    channelToRemove.topicList().forEach { clickListener(it, false) }
                    // Add one back to turn the list index into its adapter position.
                    notifyItemRemoved(indexOfChannels + 1)
                    removeListener(channelToRemove)
                }
                (holder as TopicItemViewHolder).bind(channel, clickListener, onRemoveChannel)
            }
        }
    }

    /**
     * One extra item for the header, so an empty channel list still shows the header.
     */
    override fun getItemCount() = channelList.size + 1

    fun update(channels: Collection<OnboardingChannel>, headerText: String) {
        this.headerText = headerText
        channelList.clear()
        channelList.addAll(channels)
        notifyDataSetChanged()
    }
}
