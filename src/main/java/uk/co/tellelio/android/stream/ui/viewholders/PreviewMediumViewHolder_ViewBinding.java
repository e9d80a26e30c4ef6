/*
 * Adds the asset image of a PreviewMediumViewHolder on top of the sponsored binding.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewMediumViewHolder_ViewBinding extends PreviewSponsoredViewHolder_ViewBinding {
    private PreviewMediumViewHolder target;

    public PreviewMediumViewHolder_ViewBinding(PreviewMediumViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Unlike the sponsor label the parent looks up, this view is required, so a medium layout
        // without img_asset fails at bind time.
        target.mImageViewAsset = Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'mImageViewAsset'", ImageView.class);
    }
}
