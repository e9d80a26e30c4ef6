/*
 * Ad item that keeps an ArticleAdGenerator and gives it to a DfpAdViewHolder on each bind,
 * together with the location id and slot position from NewsAdAsset. Unbind lets the holder undo
 * that setup before the view is reused.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.DfpAdViewHolder;

public final class NewsDfpAdAsset extends NewsAdAsset {

    private final ArticleAdGenerator adGenerator;

    public NewsDfpAdAsset(
            ArticleStickyAsset headerItem,
            String articleId,
            int position,
            ArticleAdGenerator adGenerator) {
        // The article id becomes the parent's location id, so locationId() returns it.
        super(headerItem, articleId, position);
        this.adGenerator = adGenerator;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_ad_dfp;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new DfpAdViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        DfpAdViewHolder adHolder = (DfpAdViewHolder) holder;

        // position() is the slot fixed at construction; the adapter's position argument is not
        // used.
        adHolder.bind(locationId(), position(), adGenerator);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int pos) {
        // The cast assumes the holder came from createViewHolder for this layout.
        DfpAdViewHolder adHolder = (DfpAdViewHolder) holder;
        adHolder.unbind();
    }
}
