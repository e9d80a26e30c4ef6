package uk.co.tellelio.android.stream.ui.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Implementation of {@link BasePreviewViewHolder} for images card previews
 */
public class PreviewMediumViewHolder extends PreviewSponsoredViewHolder {

    @BindView(R.id.img_asset)
    ImageView mImageViewAsset;
    private final ImageLoader imageLoader;


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     * @param imageLoader         The images loader
     */
    public PreviewMediumViewHolder(View view, FlexibleAdapter adapter,
                                   StreamController.PreviewClickHandler previewClickHandler,
                                   ImageLoader imageLoader,
                                   int[][] states,
                                   int[] stateColors) {
        super(view, adapter, previewClickHandler, states, stateColors);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void extendBinding(PreviewItem previewItem) {
        // The sponsor label and background are set by the superclass before the asset image is
        // handled.
        super.extendBinding(previewItem);
        // Empty or null URL hides the image. A recycled holder needs VISIBLE restored and the
        // height reapplied through setLayoutParams.
        if (TextUtils.isEmpty(previewItem.getCardAssetUrl())) {
            mImageViewAsset.setVisibility(View.GONE);
        } else {
            mImageViewAsset.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mImageViewAsset.getLayoutParams();
            params.height = previewItem.getCardAssetHeight();
            mImageViewAsset.setLayoutParams(params);
            imageLoader.loadImageWithPlaceholder(previewItem.getCardAssetUrl(), mImageViewAsset);
        }
    }
}
