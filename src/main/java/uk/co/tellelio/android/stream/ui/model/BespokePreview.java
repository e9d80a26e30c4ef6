/*
 * Stream list item that shows one preview item with the bespoke view holder. The parent class
 * stores the item, click handler and colour providers and binds the item, while this class adds
 * the image loader and picks the layout and holder.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewBespokeViewHolder;

public class BespokePreview extends PreviewListItem {

    private final ImageLoader imageLoader;

    public BespokePreview(PreviewItem previewItem, StreamSectionHeaderItem sectionHeaderItem,
                          StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader,
                          Provider<int[][]> pressStates, Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStates, stateColors);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getLayoutRes() {
        // Layout resource for this item type, paired with the holder that createViewHolder builds.
        return 2130968663;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // The press-state and state-colour arrays are fetched from their providers at the moment
        // each holder is created, not when the item is built.
        return new PreviewBespokeViewHolder(view, adapter, clickHandler(), imageLoader, pressStates(), stateColors());
    }
}
