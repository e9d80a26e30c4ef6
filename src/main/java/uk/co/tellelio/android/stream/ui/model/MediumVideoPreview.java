/*
 * Stream list item that shows one preview item as a medium video card. The parent stores the item,
 * click handler and colour providers and does the binding, while this class adds the image loader
 * and picks the layout and holder.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewVideoMediumViewHolder;

public class MediumVideoPreview extends PreviewListItem {

    private final ImageLoader imageLoader;

    public MediumVideoPreview(PreviewItem previewItem, StreamSectionHeaderItem sectionHeaderItem,
                              StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader,
                              Provider<int[][]> pressStateColors, Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStateColors, stateColors);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getLayoutRes() {
        return 2130968674;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // Each holder receives the click handler, the image loader, and colour arrays fetched from
        // the providers at creation time.
        return new PreviewVideoMediumViewHolder(view, adapter, clickHandler(),
                imageLoader, pressStates(), stateColors());
    }
}
