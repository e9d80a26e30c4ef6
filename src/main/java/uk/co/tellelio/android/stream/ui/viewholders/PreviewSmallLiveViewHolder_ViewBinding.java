/*
 * Fills a PreviewSmallLiveViewHolder's live icon, its two containers, and its prefix colour,
 * animation duration and prefix text resources, after the base fields.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewSmallLiveViewHolder_ViewBinding extends BasePreviewViewHolder_ViewBinding {
    private PreviewSmallLiveViewHolder target;

    public PreviewSmallLiveViewHolder_ViewBinding(PreviewSmallLiveViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.imgLive = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'imgLive'", ImageView.class);
        // These lookups use plain findViewById, so either container is null in layouts that lack
        // it, and doBind null-checks both.
        target.premiumContainer = source.findViewById(R.id.premium_container);
        target.liveContainer = source.findViewById(R.id.card_live_container);

        final Context ctx = source.getContext();
        final Resources res = ctx.getResources();
        // ContextCompat.getColor resolves the colour the same way across platform versions.
        target.prefixColor = ContextCompat.getColor(ctx, 2131689574);
        target.animDuration = res.getInteger(2131623945);
        target.prefixText = res.getString(2131296424);
    }
}
