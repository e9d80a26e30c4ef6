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
public class PreviewMediumCommentViewHolder extends PreviewSmallCommentViewHolder {

    @BindView(R.id.img_asset)
    ImageView mImageViewAsset;
    private final ImageLoader mImageLoader;


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     * @param imageLoader         The images loader
     */
    public PreviewMediumCommentViewHolder(View view, FlexibleAdapter adapter,
                                          StreamController.PreviewClickHandler previewClickHandler,
                                          ImageLoader imageLoader,
                                          int[][] states,
                                          int[] stateColors) {
        super(view, adapter, previewClickHandler, states, stateColors);
        mImageLoader = imageLoader;
    }

    @Override
    protected void doBind(PreviewItem previewItem) {
        // The superclass binds the headline, authors and colours first. It also hides the whole
        // row when there is no preview.
        super.doBind(previewItem);
        // A null or empty URL hides the image with GONE so it takes no space. The other branch has
        // to set VISIBLE again, because a recycled holder may have been hidden for an earlier
        // item.
        if (TextUtils.isEmpty(previewItem.getCardAssetUrl())) {
            mImageViewAsset.setVisibility(View.GONE);
        } else {
            mImageViewAsset.setVisibility(View.VISIBLE);
            // The height comes from each item. setLayoutParams is needed after changing it so the
            // view requests a new layout.
            ViewGroup.LayoutParams params = mImageViewAsset.getLayoutParams();
            params.height = previewItem.getCardAssetHeight();
            mImageViewAsset.setLayoutParams(params);
            mImageLoader.loadImageWithPlaceholder(previewItem.getCardAssetUrl(), mImageViewAsset);
        }
    }
}
