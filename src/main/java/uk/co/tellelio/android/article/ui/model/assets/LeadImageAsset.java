/*
 * Image item that inflates the lead image card and takes a SponsoredDetailAsset as its header;
 * rendition choice, caption, height and binding all come from NewsImageAsset.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.assets.ImageAsset;

public final class LeadImageAsset extends NewsImageAsset {

    public LeadImageAsset(
            SponsoredDetailAsset sponsored,
            ImageAsset imageAsset,
            ImageLoader imageLoader,
            DisplayMetrics displayMetrics,
            Resources resources) {
        super(sponsored, imageAsset, imageLoader, displayMetrics, resources);
    }

    /**
     * Only the layout differs from NewsArticleImageAsset.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.card_lead_image;
    }
}
