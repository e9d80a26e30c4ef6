/*
 * Stream list item that shows one preview item as a medium live card. The parent stores the item
 * and click handler and does the binding, while this class adds the image loader and picks the
 * layout and holder.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewMediumLiveViewHolder;

public class MediumLivePreview extends PreviewListItem {

    private final ImageLoader imageLoader;

    public MediumLivePreview(PreviewItem previewItem, StreamSectionHeaderItem sectionHeaderItem,
                             StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader,
                             Provider<int[][]> pressStateColors, Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStateColors, stateColors);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getLayoutRes() {
        return 2130968670;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // Unlike the other medium previews, this holder gets no press-state or state-colour
        // arrays; the providers given to the constructor are not read here.
        return new PreviewMediumLiveViewHolder(view, adapter, clickHandler(), imageLoader);
    }
}
