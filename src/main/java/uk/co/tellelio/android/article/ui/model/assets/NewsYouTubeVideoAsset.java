/*
 * List item for an embedded YouTube video. The constructor extracts the video id and the screen
 * width in pixels once; bindViewHolder passes them with the image loader and play-button colour to
 * a YouTubeViewHolder. The network state detector goes to the holder only when createViewHolder
 * builds it, not on each bind, so a holder keeps the detector of the item that created it when
 * rebound to other items.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.util.DisplayMetrics;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.YouTubeViewHolder;
import uk.co.tellelio.corelib.contentapi.model.assets.YouTubeVideoAsset;

public final class NewsYouTubeVideoAsset extends NewsAssetItem {

    private final String youTubeId;
    private final NetworkStateDetector networkState;
    private final ImageLoader imageLoader;
    private final int deviceWidth;
    private final int playButtonColour;

    public NewsYouTubeVideoAsset(ArticleStickyAsset assetOnTop, YouTubeVideoAsset youTubeVideoAsset,
                                 ImageLoader imageLoader, NetworkStateDetector networkState,
                                 int playButtonColour, DisplayMetrics displayMetrics) {
        super(assetOnTop);
        this.youTubeId = youTubeVideoAsset.getAsset()
                .getYouTubeId();
        this.networkState = networkState;
        this.imageLoader = imageLoader;
        // The width is copied as an int here, so a later change in display size is not seen until
        // a new item is built.
        this.deviceWidth = displayMetrics.widthPixels;
        this.playButtonColour = playButtonColour;
    }

    @Override
    public boolean equals(Object o) {
        // Always false for any argument, so no instance equals another object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((YouTubeViewHolder) holder).bind(imageLoader, deviceWidth, playButtonColour, youTubeId);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new YouTubeViewHolder(view, adapter, networkState);
    }

    @Override
    public int getLayoutRes() {
        return 2130968637;
    }
}
