/*
 * Placeholder entry in a carousel: it has no section header, no section and no id, and it binds an
 * empty-carousel holder with null data.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.EmptyCarouselItemViewHolder;

public class CarouselDummyItemPreview extends CarouselItemPreview {

    public CarouselDummyItemPreview() {
        super(null);
    }

    @Override
    public int getLayoutRes() {
        return 2130968669;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        return new EmptyCarouselItemViewHolder(view, adapter);
    }

    /**
     * Both bind arguments are null because this item carries no section or preview item.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position, List payloads) {
        ((EmptyCarouselItemViewHolder) holder).bind(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false even when compared with itself, so no placeholder ever matches another
        // item.
        return false;
    }
}
