package uk.co.tellelio.android.article.ui.model.assets;

import android.content.res.Resources;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.ContentUtils;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.ImageViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Image;
import uk.co.tellelio.corelib.contentapi.model.Rendition;
import uk.co.tellelio.corelib.contentapi.model.assets.ImageAsset;

abstract class NewsImageAsset extends NewsAssetItem {

    private final int imageHeight;
    private final Spanned caption;
    private final Rendition rendition;
    private final String contentDescription;
    private final ImageLoader imageLoader;

    NewsImageAsset(
            ArticleStickyAsset headerItem,
            ImageAsset imageAsset,
            ImageLoader imageLoader,
            DisplayMetrics displayMetrics,
            Resources resources
    ) {
        super(headerItem);
        this.imageLoader = imageLoader;
        // Screen width in pixels drives both the rendition choice and the height below.
        int screenWidthPx = displayMetrics.widthPixels;

        int verticalPadding = resources.getDimensionPixelSize(R.dimen.view_padding_vertical);

        Image asset = imageAsset.getAsset();
        this.rendition = ContentUtils.findDeviceRendition(screenWidthPx, asset.getRenditions());
        this.caption = ContentUtils.buildAssetCaption(
                asset.getCaption(),
                asset.getCopyright(),
                verticalPadding);
        this.contentDescription = asset.getAltText();
        // Height scales the width by the rendition's aspect ratio and truncates, e.g. 1080 px at a
        // ratio of 0.5625 gives 607.5, stored as 607.
        this.imageHeight = (int) (screenWidthPx * ContentUtils.calculateAspectRatio(rendition));
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ImageViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        ImageViewHolder articleHolder = (ImageViewHolder) holder;

        articleHolder.bind(imageLoader, caption, rendition, imageHeight, contentDescription);
    }
}
