/*
 * Delimiter card marking the end of the body text: it carries no data, only a layout and a
 * BodyEndViewHolder, so binding has nothing to set.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.BodyEndViewHolder;

public final class NewsBodyEndAsset extends NewsAssetItem {

    public NewsBodyEndAsset(ArticleStickyAsset headerItem) {
        super(headerItem);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_bodytext_delimiter;
    }

    /**
     * Never equal to anything, itself included, so equals-based lookups such as List.indexOf won't
     * find this item.
     */
    @Override
    public boolean equals(Object that) {
        return false;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new BodyEndViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        // Nothing to do here!
    }
}
