/*
 * Fills and clears the fields of ImageViewHolder. The image and caption views are looked up as
 * required and typed, while the separator uses plain findViewById and may be null, which is why
 * ImageViewHolder checks it before use. unbind nulls all three fields and the target, and a second
 * call throws.
 */
package uk.co.tellelio.android.article.ui.viewholders;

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

        target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'",
                ImageView.class);
        target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_image_caption, "field 'txtCaption'",
                TextView.class);
        target.separator = source.findViewById(R.id.view_separator);
    }

    @Override
    public void unbind() {
        ImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgArticle = null;
        target.txtCaption = null;
        target.separator = null;
    }
}
