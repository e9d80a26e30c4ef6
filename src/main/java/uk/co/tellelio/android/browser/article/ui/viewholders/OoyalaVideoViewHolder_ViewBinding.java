/*
 * Fills the caption, separator and margin of OoyalaVideoViewHolder on top of what
 * VideoViewHolder's binding sets.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class OoyalaVideoViewHolder_ViewBinding extends VideoViewHolder_ViewBinding {
    private OoyalaVideoViewHolder target;

    public OoyalaVideoViewHolder_ViewBinding(OoyalaVideoViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_image_caption, "field 'txtCaption'", TextView.class);
        target.separator = Utils.findRequiredView(source, R.id.view_separator, "field 'separator'");
        // margin is read as a pixel size, so bind can pass it straight to setPadding.
        target.margin = source.getContext().getResources().getDimensionPixelSize(R.dimen.headline_top_padding);
    }

}
