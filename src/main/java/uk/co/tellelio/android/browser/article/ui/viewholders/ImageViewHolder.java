/*
 * Row holder for an inline article image with an optional caption and separator. bind sizes the
 * image to the given display height, shows the caption and separator only when there is caption
 * text, and passes the rendition's URL to the image loader.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.utils.ViewUtils;
import uk.co.tellelio.corelib.contentapi.model.Rendition;

public final class ImageViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.img_article)
    ImageView imgArticle;

    @BindView(R.id.txt_image_caption)
    TextView txtCaption;

    @Nullable
    @BindView(R.id.view_separator)
    View separator;

    public ImageViewHolder(View v, FlexibleAdapter adapter) {
        super(v, adapter);
    }

    public void bind(ImageLoader imageLoader, Spanned imageCaption, Rendition imageRendition,
                     int displayHeight, String contentDescription) {

        // With no rendition, only the image height is zeroed, so the caption and separator keep
        // whatever state an earlier binding left.
        if (imageRendition == null) {
            ViewUtils.setImageHeight(0, imgArticle); // "hide"
            return;
        }

        // The caption and separator share one visibility: a null or empty caption hides both.
        int visibility = TextUtils.isEmpty(imageCaption) ? View.GONE : View.VISIBLE;
        txtCaption.setVisibility(visibility);
        txtCaption.setText(imageCaption);

        // The separator is optional in the layout, so it may be null here.
        if (separator != null) {
            separator.setVisibility(visibility);
        }

        //update heights
        ViewUtils.setImageHeight(displayHeight, imgArticle);

        imgArticle.setContentDescription(contentDescription);
        // The content description is set before loading, so the image has it even while the
        // placeholder shows.
        imageLoader.loadImageWithPlaceholder(imageRendition.getUrl(), imgArticle);
    }

}
