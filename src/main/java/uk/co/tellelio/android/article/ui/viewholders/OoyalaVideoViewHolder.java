/*
 * Binds one video item in an article list. When a thumbnail URL is present, it shows the preview
 * image, duration and an optional caption, and attaches a click handler that opens the video
 * player for the embed id. When there is no thumbnail, it shows the base class placeholder
 * instead. Caption visibility and bottom padding are decided together, so an item without a
 * caption still keeps a gap below it.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;

public final class OoyalaVideoViewHolder extends VideoViewHolder {

    /**
     * Bottom padding in pixels, read by the binding class; it is applied only when the caption is
     * empty.
     */
    @BindDimen(2131427523) int margin;
    @BindView(R.id.txt_image_caption) TextView txtCaption;
    @BindView(R.id.view_separator) View separator;

    public OoyalaVideoViewHolder(View view, final FlexibleAdapter adapter,
            NetworkStateDetector networkStateDetector) {
        super(view, adapter, networkStateDetector);
    }

    public void bind(ImageLoader imageLoader, int imageWidth, int imageHeight,
            String thumbUrl, String embedUrl, String duration, Spanned caption, String altText) {

        if (thumbUrl == null) {
            // The third argument tells the placeholder whether the embed id is missing as well as
            // the thumbnail.
            displayPlaceholder(imageWidth, imageHeight, embedUrl == null);
        } else {
            setupPreviewImage(imageLoader, imageWidth, imageHeight, thumbUrl, altText,
                    new ClickHandler(embedUrl));

            setDurationText(duration);

            final boolean isEmpty = TextUtils.isEmpty(caption);

            final int textVisibility = isEmpty ? View.GONE : View.VISIBLE;
            // An empty or null caption gives GONE plus padding equal to margin; any non-empty
            // caption gives VISIBLE plus zero padding.
            final int padding = isEmpty ? margin : 0;

            txtCaption.setVisibility(textVisibility);
            txtCaption.setText(caption);
            separator.setVisibility(textVisibility);
            // Padding and visibilities are set on every bind, so a reused holder never keeps
            // values from its previous item.
            itemView.setPadding(0, 0, 0, padding);
        }
    }

    private class ClickHandler implements View.OnClickListener {

        private final String videoEmbedId;

        ClickHandler(String embedId) {
            this.videoEmbedId = embedId;
        }

        @Override
        public void onClick(View v) {
            // The offline check comes first, so the offline message shows even when no embed id
            // was given; a null id while online does nothing.
            if (!isOnline()) {
                showOfflineMessage();
            } else if (videoEmbedId != null) {
                OoyalaVideoActivity.launch(itemView.getContext(), videoEmbedId);
            }
        }
    }
}
