/*
 * A video row for YouTube. It builds the preview url from the video id and opens YouTubeActivity
 * when the preview is tapped while online. Without an id it shows only the placeholder, with no
 * play icon.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;

public final class YouTubeViewHolder extends VideoViewHolder
{
    public YouTubeViewHolder(View itemView, FlexibleAdapter adapter,
                             NetworkStateDetector connectivityMonitor)
    {
        super(itemView, adapter, connectivityMonitor);
        Resources resources = itemView.getResources();
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.headline_top_padding);
        // Sets the whole padding of the row, so left, top and right become zero and only the
        // bottom gets the headline padding.
        itemView.setPadding(0, 0, 0, paddingBottom);
    }

    public void bind(ImageLoader imageLoader, int pageWidth, int tintColor, @Nullable String videoId)
    {
        // With a null id no click handler or thumbnail is set on this call.
        if(videoId == null)
        {
             displayPlaceholder(pageWidth, tintColor, false);
        }
        else
        {
            String thumbnailUrl = getThumbnailUrl(videoId);
            setupPreviewImage(imageLoader, pageWidth, tintColor, thumbnailUrl, null, new ClickHandler(videoId));
        }
    }

    @android.support.annotation.NonNull private String getThumbnailUrl(String videoId)
    {
        // The id is inserted in place of %s in the fixed thumbnail path.
        return String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
    }

    private class ClickHandler implements View.OnClickListener
    {
        private final String youTubeId;

        ClickHandler(String youTubeId)
        {
            this.youTubeId = youTubeId;
        }

        @Override public void onClick(View view)
        {
            // Connectivity is checked at tap time, not bind time, so a row bound while offline can
            // still open once the device reconnects.
            if(!isOnline())
            {
                showOfflineMessage();
            }
            else if(youTubeId != null)
            {
                YouTubeActivity.launch(itemView.getContext(), youTubeId);
            }
        }
    }
}
