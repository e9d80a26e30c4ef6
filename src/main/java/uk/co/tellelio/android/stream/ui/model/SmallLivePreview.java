/*
 * Stream list item that shows one preview item as a small live card. It adds no state of its own
 * and only picks the layout and a holder; the parent binds the item.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewSmallLiveViewHolder;

public class SmallLivePreview extends PreviewListItem {

    public SmallLivePreview(PreviewItem previewItem, StreamSectionHeaderItem sectionHeaderItem,
                            StreamController.PreviewClickHandler clickHandler, Provider<int[][]> pressStateColors,
                            Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStateColors, stateColors);
    }

    @Override
    public int getLayoutRes() {
        return 2130968671;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // This holder receives only the click handler; the colour providers given to the
        // constructor are not read here.
        return new PreviewSmallLiveViewHolder(view, adapter, clickHandler());
    }
}
