/*
 * Base for video rows that show a preview image, a tinted play icon and an optional duration
 * label. The preview height is derived from the given width and a fixed aspect ratio. Subclasses
 * call displayPlaceholder when there is nothing to play, or setupPreviewImage with a click handler
 * and thumbnail url when there is. The holder reacts to nothing when connectivity changes;
 * subclasses check isOnline when tapped and can call showOfflineMessage.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.common.utils.ViewUtils;

abstract class VideoViewHolder extends NetworkAwareViewHolder
{
    @BindView(R.id.img_article)
    ImageView imagePreview;

    @BindView(R.id.image_play)
    ImageView playIcon;

    @BindView(R.id.txt_video_duration)
    TextView txtVideoDuration;

    /**
     * Width divided by height, read once from resources; every preview height is computed from it.
     */
    private final float aspectRatio;

    VideoViewHolder(View itemView, FlexibleAdapter adapter, NetworkStateDetector connectivityMonitor)
    {
        super(itemView, adapter, connectivityMonitor);
        aspectRatio = ViewUtils.getAspectRatio(itemView.getResources());
    }

    final void displayPlaceholder(int width, @ColorInt int playIconColor, boolean showPlayIcon)
    {
        // The cast truncates. For example, if the ratio were 16/9, a width of 1080 gives 607.5 and
        // the height is set to 607.
        final int height = (int) (width / aspectRatio);
        ViewUtils.setImageHeight(height, imagePreview);

        Drawable placeholderDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.placeholder);
        imagePreview.setImageDrawable(placeholderDrawable);

        // SRC_ATOP paints the colour over the icon's opaque pixels only, so its shape is kept.
        playIcon.setColorFilter(playIconColor, PorterDuff.Mode.SRC_ATOP);
        // Used with showPlayIcon false when there is no video, so the placeholder shows no play
        // button.
        playIcon.setVisibility(showPlayIcon ? View.VISIBLE : View.GONE);
    }

    final void setupPreviewImage(ImageLoader imageLoader, int width, @ColorInt int playIconColor, String thumbnailUrl,
                                 @Nullable String contentDescription, View.OnClickListener clickListener)
    {
        // Same height rule as displayPlaceholder, so a row keeps its size when it switches between
        // placeholder and preview.
        final int height = (int) (width / aspectRatio);
        ViewUtils.setImageHeight(height, imagePreview);

        playIcon.setColorFilter(playIconColor, PorterDuff.Mode.SRC_ATOP);
        // Always shown here, unlike in displayPlaceholder.
        playIcon.setVisibility(View.VISIBLE);

        imagePreview.setOnClickListener(clickListener);

        imagePreview.setContentDescription(contentDescription);

        // The loader handles the placeholder and fetching the thumbnail into the same view that
        // was just resized.
        imageLoader.loadImageWithPlaceholder(thumbnailUrl, imagePreview);
    }

    final void setDurationText(@Nullable String duration)
    {
        // A null duration hides the label; an empty string still shows it, with no text.
        if(duration != null)
        {
            txtVideoDuration.setText(duration);
            txtVideoDuration.setVisibility(View.VISIBLE);
        }
        else
        {
            txtVideoDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Final and empty, so video rows ignore connectivity changes.
     */
    @Override protected final void onConnectivityChanged(boolean isOnline)
    {
        //Nothing to do
    }

    final void showOfflineMessage()
    {
        Toast.makeText(imagePreview.getContext(), R.string.offline_available, Toast.LENGTH_LONG).show();
    }
}
