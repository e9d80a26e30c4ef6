/*
 * Holder for an image row with an optional caption and separator. bind sizes the image from the
 * content width, sets its content description, and asks the image loader to fetch the rendition's
 * URL with a placeholder.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.utils.ViewUtils;
import uk.co.tellelio.corelib.contentapi.model.Rendition;

public final class ImageViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.img_article)
    ImageView imgArticle;

    @BindView(R.id.txt_image_caption)
    TextView txtCaption;

    @BindView(R.id.view_separator)
    View separator;

    public ImageViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public void bind(ImageLoader imageLoader, Spanned caption, Rendition rendition, int contentWidth,
                     String contentDescription) {
        // With no rendition the image height is set to 0 and nothing else is touched, so caption
        // and separator keep whatever state an earlier bind left.
        if (rendition == null) {
            ViewUtils.setImageHeight(0, imgArticle);
            return;
        }

        // An empty or null caption hides both the caption and the separator; any other caption
        // shows both.
        int captionVisibility = TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE;
        txtCaption.setVisibility(captionVisibility);
        txtCaption.setText(caption);
        // The separator is bound as optional, so it may be null here.
        if (separator != null) {
            separator.setVisibility(captionVisibility);
        }
        ViewUtils.setImageHeight(contentWidth, imgArticle);
        imgArticle.setContentDescription(contentDescription);
        imageLoader.loadImageWithPlaceholder(rendition.getUrl(), imgArticle);
    }
}
