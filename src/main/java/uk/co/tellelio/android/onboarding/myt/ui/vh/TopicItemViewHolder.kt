/*
 * Shows one channel as a name, a remove button and a table of topic cells laid out
 * TOPIC_COLUMN_COUNT per row. Cell size is computed once per holder from the screen width, the
 * column count passed in and a common spacing. Because holders are reused for different channels,
 * bind clears the table each time and rebuilds it, using createRow for rows and createEntry for
 * cells. Tapping a cell flips its selected state and reports the new state to the listener.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.utils.ViewUtils
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic

class TopicItemViewHolder(itemView: View, columnCount: Int) : RecyclerView.ViewHolder(itemView) {

    // Horizontal and vertical spacings are equal in this layout.
    private val spacing = itemView.context.resources.getDimension(R.dimen.common_gap).toInt()

    // Calculate single topic cell width and height, based on the number of columns.
    private val topicWidth: Int = (ViewUtils.getScreenWidth() - (columnCount + 1) * spacing) / columnCount
    /**
     * Cells are twice as wide as they are tall.
     */
    private val topicHeight: Int = topicWidth / 2

    fun bind(
        channel: OnboardingChannel,
        clickListener: (OnboardingTopic, Boolean) -> Unit,
        onRemoveChannel: (OnboardingChannel) -> Unit
    ) {
        // Update channel name.
        itemView.findViewById<TextView>(R.id.txt_channel_name).text = channel.name()

        // Set remove button click listener.
        itemView.findViewById<LinearLayout>(R.id.btn_remove).setOnClickListener {
            onRemoveChannel(channel)
        }

        // Clear channel topics.
        itemView.findViewById<TableLayout>(R.id.topic_table).removeAllViews()

        val topicList = channel.topicList()
        // The first row is added before the loop, so a channel with no topics still gets one empty
        // row.
        var rowView = createRow()
        itemView.findViewById<TableLayout>(R.id.topic_table).addView(rowView)
        for (i in 0 until topicList.count()) {

            // Wrapping uses the companion constant, not the constructor's columnCount; with 3
            // columns, indices 2, 5 and 8 end a row.
            val isLastInRow = i % TOPIC_COLUMN_COUNT == TOPIC_COLUMN_COUNT - 1
            rowView.addView(
                createEntry(topicList[i], isLastInRow, clickListener)
            )

            // A new row starts after each full row, so a topic count that is an exact multiple of
            // the column count ends with an empty row.
            if (isLastInRow) {
                rowView = createRow()
                itemView.findViewById<TableLayout>(R.id.topic_table).addView(rowView)
            }
        }
    }

    /**
     * Creates a single topics cell.
     * @param onboardingTopic Onboarding topic model.
     * @param isLastColumn If this item is the last one on the row.
     */
    private fun createEntry(
        onboardingTopic: OnboardingTopic,
        isLastColumn: Boolean,
        topicClickListener: (OnboardingTopic, Boolean) -> Unit
    ): View {
        // The view is inflated without a parent, so its layout params are set explicitly below.
        val topicView = LayoutInflater.from(itemView.context).inflate(R.layout.item_f1_topic_cell, null) as TextView
        val layoutParams = TableRow.LayoutParams(topicWidth, topicHeight)
        // Only right margins separate cells, so a full row of 3 spans 3 * topicWidth + 2 *
        // spacing.
        layoutParams.setMargins(0, 0, if (isLastColumn) 0 else spacing, 0)
        topicView.layoutParams = layoutParams
        topicView.text = onboardingTopic.name()
        // The initial state comes from the model; the cell itself never writes back to
        // onboardingTopic.
        topicView.isSelected = onboardingTopic.isSelected()
        topicView.setOnClickListener {
            topicView.isSelected = !topicView.isSelected
            topicClickListener(onboardingTopic, topicView.isSelected)
        }
        return topicView
    }

    /**
     * Creates a single topics row.
     */
    private fun createRow(): TableRow {
        val rowView = TableRow(itemView.context)
        val layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)
        // The bottom margin gives vertical gaps equal to the horizontal gaps between cells.
        layoutParams.setMargins(0, 0, 0, spacing)
        rowView.setPadding(0, 0, 0, 0)
        rowView.layoutParams = layoutParams
        return rowView
    }

    companion object {
        const val TOPIC_COLUMN_COUNT = 3
    }
}
