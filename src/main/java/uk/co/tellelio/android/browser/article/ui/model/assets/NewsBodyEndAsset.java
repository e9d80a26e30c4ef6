/*
 * Item with no data of its own. It pairs the card_bodytext_delimiter layout with a
 * BodyEndViewHolder, and its empty bindViewHolder leaves that holder as it was created.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.BodyEndViewHolder;

public final class NewsBodyEndAsset extends NewsAssetItem {

    public NewsBodyEndAsset(final ArticleStickyAsset parent) {
        super(parent);
    }

    @Override
    public boolean equals(final Object object) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_bodytext_delimiter;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(final View view,
                                                  final FlexibleAdapter adapter) {
        // The holder gets only the inflated view and the adapter.
        return new BodyEndViewHolder(view, adapter);
    }

    /**
     * There is nothing to bind, so a recycled holder is reused unchanged.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final BaseArticleViewHolder holder,
                               final int position,
                               final List payloads) {}

}
