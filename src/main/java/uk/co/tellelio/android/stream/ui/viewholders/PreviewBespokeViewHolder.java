/*
 * Bespoke preview card that behaves like the medium card: the constructor forwards every argument
 * unchanged, including the gridded-layout dimension tables, and doBind only defers to the parent.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Bespoke implementation extends the medium card
 */
public class PreviewBespokeViewHolder extends PreviewMediumViewHolder
{
    public PreviewBespokeViewHolder(View view, FlexibleAdapter adapter, StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader,
                                    int[][] recyclerViewDimensionsForGriddedLayout,
                                    int[] adapterPositionsWithLimitedDimensionsForGriddedLayout)
    {
        super(view, adapter, clickHandler, imageLoader, recyclerViewDimensionsForGriddedLayout,
              adapterPositionsWithLimitedDimensionsForGriddedLayout);
    }

    /**
     * Calling only super leaves binding identical to PreviewMediumViewHolder.
     */
    @Override protected void doBind(PreviewItem item)
    {
        super.doBind(item);
    }
}
