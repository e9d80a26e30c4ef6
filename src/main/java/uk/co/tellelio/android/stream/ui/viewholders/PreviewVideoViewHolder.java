package uk.co.tellelio.android.stream.ui.viewholders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Implementation of {@link BasePreviewViewHolder} for small video card previews
 */
public class PreviewVideoViewHolder extends PreviewSmallViewHolder {

    @BindView(R.id.headline_container)
    RelativeLayout mLayoutHeadline;
    @BindView(R.id.img_play)
    ImageView mPlayIcon;


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     */
    public PreviewVideoViewHolder(View view, FlexibleAdapter adapter,
                                  StreamController.PreviewClickHandler previewClickHandler, int[][] states,
                                  int[] stateColors) {
        super(view, adapter, previewClickHandler, states, stateColors);
    }

    @Override
    protected void extendBinding(PreviewItem previewItem) {
        super.extendBinding(previewItem);
        int playIconColor;
        // Premium items tint the play icon with the secondary colour, others with the primary, the
        // same rule as the comment icon.
        if (isPremium(previewItem)) {
            playIconColor = previewItem.getColourScheme().getSecondary();
        } else {
            playIconColor = previewItem.getColourScheme().getPrimary();
        }
        mPlayIcon.setColorFilter(playIconColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected View getMainView() {
        // The sponsored background goes on the whole headline layout, so it covers the play icon
        // as well as the text.
        return mLayoutHeadline;
    }
}
