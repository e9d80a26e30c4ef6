/*
 * Extends the small live binding with the required asset image of a PreviewMediumLiveViewHolder.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewMediumLiveViewHolder_ViewBinding extends PreviewSmallLiveViewHolder_ViewBinding {
    private PreviewMediumLiveViewHolder target;

    public PreviewMediumLiveViewHolder_ViewBinding(PreviewMediumLiveViewHolder target, View source) {
        // The parent fills the live icon, containers and prefix resources before the asset view is
        // looked up.
        super(target, source);

        this.target = target;

        target.imageAssetView = Utils.findRequiredViewAsType(source, R.id.img_asset, "field 'imageAssetView'", ImageView.class);
    }
}
