/*
 * Stream list item that shows one preview item as a small card. It adds no state of its own and
 * only picks the layout and a holder that gets the click handler and both colour arrays.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewSmallViewHolder;

public class SmallPreview extends PreviewListItem {

    public SmallPreview(
            PreviewItem previewItem,
            StreamSectionHeaderItem sectionHeaderItem,
            StreamController.PreviewClickHandler clickHandler,
            Provider<int[][]> pressStateColors, Provider<int[]> stateColors) {
        super(previewItem, sectionHeaderItem, clickHandler, pressStateColors, stateColors);
    }

    @Override
    public int getLayoutRes() {
        return 2130968673;
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        // Both arrays come from the providers at holder creation, not at item construction.
        return new PreviewSmallViewHolder(view, adapter, clickHandler(), pressStates(), stateColors());
    }
}
