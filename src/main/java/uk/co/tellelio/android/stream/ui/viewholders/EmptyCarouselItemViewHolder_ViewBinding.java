/*
 * Sets EmptyCarouselItemViewHolder's image view from the item view by id, failing if it is absent,
 * and clears it on unbind, where a nulled target makes a repeat call return early.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class EmptyCarouselItemViewHolder_ViewBinding implements Unbinder {
    private EmptyCarouselItemViewHolder target;

    public EmptyCarouselItemViewHolder_ViewBinding(EmptyCarouselItemViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_dummy, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        EmptyCarouselItemViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.imageView = null;
    }
}
