/*
 * Footer item that passes three values to a TooltipFooterViewHolder on every bind: whether the
 * ArticleInfo has a previous and a next article, and the ColourScheme's accessible colour. Because
 * both models are held by reference and read at bind time, a rebind picks up their state at that
 * moment.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.footer.TooltipFooterViewHolder;

public final class TooltipFooterAsset extends NewsAssetItem {

    private final ArticleInfo article;
    private final ColourScheme colourScheme;

    public TooltipFooterAsset(ArticleStickyAsset assetOnTop, ArticleInfo article, ColourScheme colourScheme) {
        super(assetOnTop);
        this.article = article;
        this.colourScheme = colourScheme;
    }

    @Override
    public boolean equals(Object o) {
        // Always false, so no instance equals another object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TooltipFooterViewHolder) holder).bind(article.hasPrevious(), article.hasNext(),
                colourScheme.getAccessible());
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TooltipFooterViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968622;
    }
}
