package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Implementation of {@link BasePreviewViewHolder} for text-only stories
 */
public class PreviewSmallViewHolder extends PreviewSponsoredViewHolder {


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     */
    public PreviewSmallViewHolder(View view, FlexibleAdapter adapter,
                                  StreamController.PreviewClickHandler previewClickHandler,
                                  int[][] states,
                                  int[] stateColors) {
        // Adds no behaviour. The sponsor label and the sponsored background come from
        // PreviewSponsoredViewHolder.
        super(view, adapter, previewClickHandler, states, stateColors);
    }
}
