/*
 * Stream list item that shows one preview item as a small comment card. It adds no state of its
 * own and only picks the layout and a holder that gets the click handler and both colour arrays.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewSmallCommentViewHolder;

public class SmallCommentPreview extends PreviewListItem {

    public SmallCommentPreview(PreviewItem previewItem, StreamSectionHeaderItem sectionHeaderItem,
                               StreamController.PreviewClickHandler clickHandler,
                               Provider<int[][]> pressStateColors, Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStateColors, stateColors);
    }

    @Override
    public int getLayoutRes() {
        return 2130968667;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // The colour arrays are fetched from the providers each time a holder is created.
        return new PreviewSmallCommentViewHolder(view, adapter, clickHandler(), pressStates(), stateColors());
    }
}
