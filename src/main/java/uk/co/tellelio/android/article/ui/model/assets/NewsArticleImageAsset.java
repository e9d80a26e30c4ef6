/*
 * Non-final image item that accepts any ArticleStickyAsset header and inflates the single image
 * card; everything else, from rendition choice to binding an ImageViewHolder, is inherited from
 * NewsImageAsset.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.assets.ImageAsset;

public class NewsArticleImageAsset extends NewsImageAsset {

    public NewsArticleImageAsset(
            ArticleStickyAsset headerItem,
            ImageAsset imageAsset,
            ImageLoader imageLoader,
            DisplayMetrics displayMetrics,
            Resources resources
    ) {
        super(headerItem, imageAsset, imageLoader, displayMetrics, resources);
    }

    /**
     * Subclasses can override this to reuse the image logic with another card.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.card_single_image;
    }


}
