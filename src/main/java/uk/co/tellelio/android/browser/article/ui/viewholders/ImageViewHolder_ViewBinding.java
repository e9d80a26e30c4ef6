/*
 * Fills ImageViewHolder's image, caption and separator fields from the row view, and nulls them on
 * unbind.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class ImageViewHolder_ViewBinding implements Unbinder {
    private ImageViewHolder target;

    public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
        this.target = target;

        // The image and caption are required: the lookup throws if either id is missing or has
        // another view type.
        target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'", ImageView.class);
        target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_image_caption, "field 'txtCaption'", TextView.class);
        // A plain lookup, so a layout without view_separator leaves the field null instead of
        // failing; this matches the field's @Nullable mark.
        target.separator = source.findViewById(R.id.view_separator);
    }

    @Override public void unbind()
    {
        ImageViewHolder target = this.target;
        // A second unbind finds target null and returns without touching the fields.
        if(target == null)
        {
            return;
        }
        this.target = null;

        target.imgArticle = null;
        target.txtCaption = null;
        target.separator = null;
    }
}
