/*
 * Row holder for an embedded video, shown as a preview image with a duration and an optional
 * caption. Tapping the preview launches the video activity, or shows an offline message when there
 * is no connection. The placeholder, preview image, duration text and offline message come from
 * methods of VideoViewHolder, and the connectivity check comes from isOnline.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.video.ooyala.controller.OoyalaVideoActivity;

public final class OoyalaVideoViewHolder extends VideoViewHolder {

    @BindView(R.id.txt_image_caption)
    TextView txtCaption;

    @BindView(R.id.view_separator)
    View separator;

    @BindDimen(R.dimen.headline_top_padding)
    int margin;

    public OoyalaVideoViewHolder(View v,
                                 FlexibleAdapter adapter,
                                 NetworkStateDetector networkStateDetector) {
        super(v, adapter, networkStateDetector);
    }

    public void bind(ImageLoader imageLoader,
                     int width,
                     int height,
                     String imageUrl,
                     String videoEmbedId,
                     String videoDuration,
                     Spanned videoCaption,
                     String contentDescription) {
        // Without an image URL only the placeholder is shown; its last argument says whether the
        // embed id is missing too. Caption, separator and padding keep their earlier state in that
        // case.
        if (imageUrl == null) {
            displayPlaceholder(width, height, videoEmbedId == null);
        } else {
            setupPreviewImage(imageLoader,
                    width,
                    height,
                    imageUrl,
                    contentDescription,
                    new ClickHandler(videoEmbedId));
            setDurationText(videoDuration);

            int visibility;
            int bottomPadding;
            // An empty caption hides the caption and separator and pads the row bottom by margin
            // instead. With a margin of 16px, the padding is 16 with no caption and 0 with one.
            if (TextUtils.isEmpty(videoCaption)) {
                visibility = View.GONE;
                bottomPadding = margin;
            } else {
                visibility = View.VISIBLE;
                bottomPadding = 0;
            }
            txtCaption.setVisibility(visibility);
            txtCaption.setText(videoCaption);
            separator.setVisibility(visibility);
            itemView.setPadding(0, 0, 0, bottomPadding);
        }
    }

    /**
     * Captures the embed id at bind time, so a tap opens the video this row was last bound with.
     */
    private class ClickHandler implements View.OnClickListener {

        private final String videoEmbedId;

        ClickHandler(String videoEmbedId) {
            this.videoEmbedId = videoEmbedId;
        }

        @Override
        public void onClick(View v) {
            // Connectivity is checked at tap time, not at bind time; online with a null embed id,
            // a tap does nothing.
            if (!isOnline()) {
                showOfflineMessage();
            } else if (videoEmbedId != null) {
                OoyalaVideoActivity.launch(itemView.getContext(), videoEmbedId);
            }
        }
    }

}
