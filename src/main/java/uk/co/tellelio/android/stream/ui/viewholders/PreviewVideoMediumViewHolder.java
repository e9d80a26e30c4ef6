package uk.co.tellelio.android.stream.ui.viewholders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Implementation of {@link BasePreviewViewHolder} for video card previews
 */
public class PreviewVideoMediumViewHolder extends PreviewMediumViewHolder {

    @BindView(R.id.img_play)
    ImageView mPlayIcon;
    @BindView(R.id.txt_video_duration)
    TextView mTxtVideoDuration;


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     * @param imageLoader         The image loader instance
     */
    public PreviewVideoMediumViewHolder(View view, FlexibleAdapter adapter,
                                        StreamController.PreviewClickHandler previewClickHandler,
                                        ImageLoader imageLoader,
                                        int[][] states,
                                        int[] stateColors) {
        super(view, adapter, previewClickHandler, imageLoader, states, stateColors);
    }

    @Override
    protected void extendBinding(PreviewItem previewItem) {
        // The superclass sets the sponsor background and the asset image first.
        super.extendBinding(previewItem);
        // The tint is always the secondary colour, premium or not. SRC_ATOP keeps the icon's shape
        // and replaces only its colour.
        mPlayIcon.setColorFilter(previewItem.getColourScheme().getSecondary(),
                PorterDuff.Mode.SRC_ATOP);
        // getPreview() is used without a check, so this holder needs a non-null preview here. A
        // null duration hides the text.
        String videoDuration = previewItem.getPreview().getVideoDuration();
        if (videoDuration == null) {
            mTxtVideoDuration.setVisibility(View.GONE);
        } else {
            mTxtVideoDuration.setVisibility(View.VISIBLE);
            mTxtVideoDuration.setText(videoDuration);
        }
        mTxtVideoDuration.setText(previewItem.getPreview().getVideoDuration());
    }
}
