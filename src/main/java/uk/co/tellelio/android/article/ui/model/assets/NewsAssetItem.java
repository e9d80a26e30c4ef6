/*
 * Common base for article asset items: it ties each item to an ArticleStickyAsset section header
 * and fixes the holder type to BaseArticleViewHolder. By default createViewHolder returns null and
 * bind does nothing, so any item with a real view overrides both.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import java.util.List;

import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;

public abstract class NewsAssetItem
        extends AbstractSectionableItem<BaseArticleViewHolder, ArticleStickyAsset> {

    public NewsAssetItem(ArticleStickyAsset headerItem) {
        super(headerItem);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return null;
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
    }
}
