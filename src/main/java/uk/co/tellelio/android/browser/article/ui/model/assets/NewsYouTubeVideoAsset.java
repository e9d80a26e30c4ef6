/*
 * Shows a YouTube video card built from the video's id. The screen width is read once from
 * DisplayMetrics at construction and handed, with the image loader, play button colour and id, to
 * a YouTubeViewHolder on each bind. The network detector goes to the holder when it is created,
 * not when it is bound.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.util.DisplayMetrics;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.YouTubeViewHolder;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsYouTubeVideoAsset extends NewsAssetItem {
    private final String youTubeId;
    private final ImageLoader imageLoader;
    private final NetworkStateDetector networkState;
    /**
     * A final int copied from widthPixels, so later changes to the display metrics, such as a
     * rotation, do not reach an item that already exists.
     */
    private final int deviceWidth;
    private final int playButtonColour;

    public NewsYouTubeVideoAsset(ArticleStickyAsset controller, Asset.YouTubeVideoAsset youtubeAsset,
                                 ImageLoader imageLoader, NetworkStateDetector networkState,
                                 int playButtonColour,
                                 DisplayMetrics displayMetrics) {
        super(controller);
        this.youTubeId = youtubeAsset.getYouTubeId();
        this.networkState = networkState;
        this.imageLoader = imageLoader;
        this.deviceWidth = displayMetrics.widthPixels;
        this.playButtonColour = playButtonColour;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The holder gets the network detector once for its whole life; per-item values arrive
        // only through bind.
        return new YouTubeViewHolder(view, adapter, networkState);
    }

    /**
     * All four values are fixed fields, so binding the same item again gives the same result; the
     * cast fails for any other holder type.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((YouTubeViewHolder)holder).bind(imageLoader, deviceWidth, playButtonColour, youTubeId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_youtube_video;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so video items never compare equal.
        return false;
    }
}
