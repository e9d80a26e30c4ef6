/*
 * Image item that passes all its arguments unchanged to NewsImageAsset and differs only in the
 * layout it returns, card_lead_image. Its parent must be a SponsoredDetailAsset, unlike
 * NewsArticleImageAsset.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class LeadImageAsset extends NewsImageAsset {

    public LeadImageAsset(final SponsoredDetailAsset parent,
                          final Asset.ImageAsset imageAsset,
                          final ImageLoader imageLoader,
                          final DisplayMetrics displayMetrics,
                          final Resources resources) {
        super(parent, imageAsset, imageLoader, displayMetrics, resources);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_lead_image;
    }

}
