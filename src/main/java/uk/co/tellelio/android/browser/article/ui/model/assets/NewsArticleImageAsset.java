/*
 * Image item that accepts any ArticleStickyAsset parent, passes every constructor argument to
 * NewsImageAsset and uses card_single_image as its layout. The class is not final, so a subclass
 * can return a different layout.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public class NewsArticleImageAsset extends NewsImageAsset {

    public NewsArticleImageAsset(final ArticleStickyAsset parent,
                                 final Asset.ImageAsset imageAsset,
                                 final ImageLoader imageLoader,
                                 final DisplayMetrics displayMetrics,
                                 final Resources resources) {
        super(parent, imageAsset, imageLoader, displayMetrics, resources);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_single_image;
    }
}
