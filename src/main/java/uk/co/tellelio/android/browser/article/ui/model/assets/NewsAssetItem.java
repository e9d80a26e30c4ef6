/*
 * Common base for the article list items. Each item is a FlexibleAdapter sectionable item under an
 * optional ArticleStickyAsset header and uses a BaseArticleViewHolder. Here bindViewHolder does
 * nothing and createViewHolder returns null, so a subclass that is displayed must override
 * createViewHolder.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import java.util.List;

import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;

public abstract class NewsAssetItem extends
        AbstractSectionableItem<BaseArticleViewHolder, ArticleStickyAsset> {

    public NewsAssetItem(final ArticleStickyAsset articleStickyAsset) {
        super(articleStickyAsset);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter adapter, final BaseArticleViewHolder holder,
                               final int position, final List payloads) {
    }

    @Override
    public BaseArticleViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return null;
    }
}
