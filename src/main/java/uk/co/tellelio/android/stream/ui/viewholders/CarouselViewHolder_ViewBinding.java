/*
 * Connects CarouselViewHolder's carousel and pagination indicator fields to views looked up by id
 * in the item view, and clears both fields on unbind.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.stream.ui.pagination.PaginationIndicatorView;

public class CarouselViewHolder_ViewBinding implements Unbinder {
    private CarouselViewHolder target;

    public CarouselViewHolder_ViewBinding(CarouselViewHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong type fails here, when the binding
        // is built.
        target.carousel = Utils.findRequiredViewAsType(source, R.id.list_carousel, "field 'carousel'", RecyclerView.class);
        target.paginationIndicator = Utils.findRequiredViewAsType(source, R.id.carousel_pagination, "field 'paginationIndicator'", PaginationIndicatorView.class);
    }

    @Override
    public void unbind() {
        CarouselViewHolder target = this.target;
        // A second unbind returns early because target is nulled just below.
        if (target == null) {
            return;
        }
        this.target = null;

        target.carousel = null;
        target.paginationIndicator = null;
    }
}
