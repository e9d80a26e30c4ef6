/*
 * Finds the caption text view and the separator in the item view and assigns them to the holder
 * once the parent binding has run. It also reads the margin dimension as whole pixels into the
 * holder's margin field.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class OoyalaVideoViewHolder_ViewBinding extends VideoViewHolder_ViewBinding {

    private OoyalaVideoViewHolder target;

    public OoyalaVideoViewHolder_ViewBinding(final OoyalaVideoViewHolder target, View source) {
        super(target, source);

        this.target = target;
        target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_image_caption,
                "field 'txtCaption'", TextView.class
        );
        target.separator = Utils.findRequiredView(source, R.id.view_separator, "field 'separator'");

        target.margin =
                source.getContext().getResources().getDimensionPixelSize(2131427523);
    }
}
