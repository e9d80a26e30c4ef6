package uk.co.tellelio.android.stream.ui.viewholders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Base holder for text-only stories
 */
abstract class PreviewSponsoredViewHolder extends PreviewViewHolder {

    /**
     * Optional binding, null in layouts without a sponsor label.
     */
    @BindView(R.id.txt_sponsor_label)
    TextView mTxtSponsorLabel;


    PreviewSponsoredViewHolder(View view, FlexibleAdapter adapter,
                               StreamController.PreviewClickHandler previewClickHandler,
                               int[][] states,
                               int[] stateColors) {
        super(view, adapter, previewClickHandler, states, stateColors);
    }


    @Override
    protected void extendBinding(PreviewItem previewItem) {
        // The label's visibility is set on every bind so a recycled holder does not keep an
        // earlier item's state.
        if (mTxtSponsorLabel != null) {
            mTxtSponsorLabel
                    .setVisibility(previewItem.isSponsored() ? View.VISIBLE : View.GONE);
        }

        // Both values are colour resource ids, resolved against the item's context below. They are
        // applied on every bind so non-sponsored rows reset to white.
        final int background = previewItem.isSponsored() ? 2131689596 : android.R.color.white;
        getMainView().setBackgroundColor(ContextCompat.getColor(itemView.getContext(), background));
    }

    /**
     * By default we change the background color of the headline, but this can be overridden to
     * set the background of a different control (e.g. relative layout)
     *
     * @return The control that will get changed
     */
    protected View getMainView() {
        // Subclasses return a different view to move the background, as the small video holder
        // does with its headline layout.
        return txtHeadline;
    }
}
