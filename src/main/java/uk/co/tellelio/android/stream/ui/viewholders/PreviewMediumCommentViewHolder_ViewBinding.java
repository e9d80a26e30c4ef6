/*
 * Extends the small-comment binding with the asset image of a PreviewMediumCommentViewHolder.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewMediumCommentViewHolder_ViewBinding extends PreviewSmallCommentViewHolder_ViewBinding {
    private PreviewMediumCommentViewHolder target;

    public PreviewMediumCommentViewHolder_ViewBinding(PreviewMediumCommentViewHolder target,
            View source) {
        // The parent fills the comment icon, authors text and optional pattern first. The asset
        // image is required, so a layout without img_asset fails here.
        super(target, source);

        this.target = target;

        target.mImageViewAsset = Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'mImageViewAsset'", ImageView.class);
    }
}
