/*
 * Fills a PreviewCarouselItemViewHolder's image, headline and live-icon fields from its item view
 * and reads its animation duration from an integer resource. unbind later clears the view fields
 * and can run only once.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewCarouselItemViewHolder_ViewBinding implements Unbinder {
    private PreviewCarouselItemViewHolder target;

    public PreviewCarouselItemViewHolder_ViewBinding(PreviewCarouselItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.headline = Utils.findRequiredViewAsType(source, R.id.headline_view, "field 'headline'", TextView.class);
        target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", ImageView.class);

        target.animDuration = source.getContext().getResources().getInteger(2131623945);
    }

    @Override
    public void unbind() {
        PreviewCarouselItemViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.headline = null;
        target.liveIcon = null;
    }
}
