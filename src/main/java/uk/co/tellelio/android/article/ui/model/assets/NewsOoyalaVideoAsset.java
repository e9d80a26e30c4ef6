/*
 * Video item that picks an image rendition for the screen width at construction and copies the
 * embed id, duration, caption, alt text and play button colour. It also keeps the image loader and
 * network state detector for the holder. The detector reaches the OoyalaVideoViewHolder when that
 * holder is created, while everything else goes in on each bind.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.content.res.Resources;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.ContentUtils;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.OoyalaVideoViewHolder;
import uk.co.tellelio.corelib.contentapi.model.OoyalaVideo;
import uk.co.tellelio.corelib.contentapi.model.Rendition;
import uk.co.tellelio.corelib.contentapi.model.assets.OoyalaVideoAsset;

public final class NewsOoyalaVideoAsset extends NewsAssetItem {

    private final Rendition rendition;
    private final String videoEmbedId;
    private final String videoDuration;
    private final int playButtonColour;
    private final int deviceWidth;
    private final Spanned caption;
    private final String contentDescription;

    private final ImageLoader imageLoader;
    private final NetworkStateDetector networkState;

    public NewsOoyalaVideoAsset(
            ArticleStickyAsset headerItem,
            OoyalaVideoAsset videoAsset,
            ImageLoader imageLoader,
            NetworkStateDetector networkState,
            int playButtonColour,
            DisplayMetrics displayMetrics,
            Resources resources) {
        super(headerItem);

        // Kept as a field, unlike in NewsImageAsset, because bind passes the width to the holder.
        this.deviceWidth = displayMetrics.widthPixels;
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.view_padding_vertical);

        // The video asset must not be null; its fields are read without checks.
        OoyalaVideo asset = videoAsset.getAsset();
        this.rendition = ContentUtils.findDeviceRendition(deviceWidth, asset.getRenditions());
        this.videoEmbedId = asset.getVideoEmbeddedId();
        this.videoDuration = asset.getVideoDuration();
        this.caption = ContentUtils.buildAssetCaption(
                asset.getCaption(),
                asset.getCopyright(),
                verticalPadding);
        this.contentDescription = asset.getAltText();
        this.playButtonColour = playButtonColour;

        this.imageLoader = imageLoader;
        this.networkState = networkState;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_video_ooyala;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // The detector is fixed when the holder is created, so a holder rebound to another video
        // item keeps the detector of the item that created it.
        return new OoyalaVideoViewHolder(view, adapter, this.networkState);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        OoyalaVideoViewHolder articleHolder = (OoyalaVideoViewHolder) holder;

        // A null rendition becomes an empty URL, so the holder never receives a null image string.
        String img = rendition != null ? rendition.getUrl() : "";
        articleHolder.bind(imageLoader, deviceWidth, playButtonColour, img,
                                    videoEmbedId, videoDuration, caption, contentDescription);
    }
}
