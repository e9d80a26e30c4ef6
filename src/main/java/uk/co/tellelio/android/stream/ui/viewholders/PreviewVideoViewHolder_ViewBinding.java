/*
 * Binds a PreviewVideoViewHolder's headline container and play icon on top of the sponsored
 * binding. PreviewSmallViewHolder declares no bound fields, so no binding sits between them.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewVideoViewHolder_ViewBinding extends PreviewSponsoredViewHolder_ViewBinding {
    private PreviewVideoViewHolder target;

    public PreviewVideoViewHolder_ViewBinding(PreviewVideoViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // mLayoutHeadline is what getMainView returns for this holder, so it receives the
        // sponsored or white background.
        target.mLayoutHeadline = Utils.findRequiredViewAsType(source, R.id.headline_container, "field 'mLayoutHeadline'", RelativeLayout.class);
        target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mPlayIcon'", ImageView.class);
    }
}
