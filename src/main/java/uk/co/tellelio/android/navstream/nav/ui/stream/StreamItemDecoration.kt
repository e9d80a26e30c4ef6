/*
 * Spaces stream cards in a RecyclerView by giving each one a top margin of the preview dimension,
 * plus a bottom margin under the last item. Ads whose holder reports them hidden get no offset at
 * all, so they leave no visible gap.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import android.content.res.Resources
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import uk.co.tellelio.android.R
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.BaseStreamViewHolder
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.DfpAdViewHolder

internal class StreamItemDecoration(resources: Resources,
                                    private val listAdapter: GenericStreamListAdapter) : RecyclerView.ItemDecoration() {

    private val previewMargin = resources.getDimensionPixelSize(R.dimen.margin_preview)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Every child must be a BaseStreamViewHolder, or this cast throws.
        val holder = parent.getChildViewHolder(view) as BaseStreamViewHolder
        val adapterPosition = holder.adapterPosition

        if (holder is DfpAdViewHolder) {
            if (holder.isHidden()) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, previewMargin, 0, 0)
            }
        } else {
            // With itemCount 10, only position 9 also gets the bottom margin.
            if (adapterPosition == state.itemCount - 1) {
                // The last item isn't an ad
                outRect.set(0, previewMargin, 0, previewMargin)
            } else {
                outRect.set(0, previewMargin, 0, 0)
            }
        }
    }
}
