/*
 * Sets vertical spacing for stream rows in a RecyclerView. Each preview row gets a top margin,
 * plus a bottom margin when it is the last row of its section or of the whole list. Section-header
 * rows, carousel rows and holders that are not BaseStreamFlexibleViewHolder are left untouched. Ad
 * rows get a top margin only, or nothing while hidden. Section membership is looked up through the
 * FlexibleAdapter given at construction, so it must be the adapter backing the RecyclerView.
 */
package uk.co.tellelio.android.stream.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import uk.co.tellelio.android.stream.ui.model.StreamListItem;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.CarouselViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.DfpAdViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.SectionViewHolder;

class StreamItemDecoration extends RecyclerView.ItemDecoration {

    private final int                         previewMargin;
    private final FlexibleAdapter<StreamListItem>                          listAdapter;

    public StreamItemDecoration(Resources resources, FlexibleAdapter<StreamListItem> listAdap) {
        // Margin size in pixels, read once from a dimension resource and used for both top and
        // bottom spacing.
        previewMargin = resources.getDimensionPixelSize(2131427523);
        listAdapter = listAdap;
    }

    /**
     * Looks up the section header for the position and compares the item by reference with the
     * last item of that header's section. An empty section gives false.
     */
    private boolean isLastInSection(int position) {
        StreamListItem item = listAdapter.getItem(position);
        IHeader header = listAdapter.getSectionHeader(position);
        List<ISectionable> items = listAdapter.getSectionItems(header);
        return items.size() > 0 && items.get(items.size() - 1) == item;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        FlexibleViewHolder holder = ((FlexibleViewHolder) parent.getChildViewHolder(view));
        int posInFullSection = holder.getAdapterPosition();

        // Headers and carousels get no margin, so only preview-style rows are spaced.
        if (!(holder instanceof SectionViewHolder) && !(holder instanceof CarouselViewHolder) && holder instanceof BaseStreamFlexibleViewHolder) {
            BaseStreamFlexibleViewHolder basePreviewHolder = (BaseStreamFlexibleViewHolder) holder;

            if (holder instanceof DfpAdViewHolder) {

                // A hidden ad gets zero offsets, so it takes up no vertical space.
                if (basePreviewHolder.isHidden()) {
                    outRect.set(0, 0, 0, 0);
                } else {

                    outRect.set(0, previewMargin, 0, 0);
                }
            } else if (posInFullSection == state.getItemCount() - 1) {
                outRect.set(0, previewMargin, 0, previewMargin);
            } else {
                // Example: in a section of three previews, the third gets the margin above and
                // below, and the first two get it above only.
                if (isLastInSection(posInFullSection)) {
                    outRect.set(0, previewMargin, 0, previewMargin);
                } else {
                    outRect.set(0, previewMargin, 0, 0);
                }
            }
        }
    }
}
