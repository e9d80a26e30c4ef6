/*
 * Footer card whose holder is told whether the article has a previous and a next neighbour, and is
 * given the scheme's accessible colour. The ArticleInfo and ColourScheme objects are kept by
 * reference and queried only at bind time.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.TooltipFooterViewHolder;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;

public final class TooltipFooterAsset extends NewsAssetItem {

    /**
     * The whole ArticleInfo is kept rather than the two booleans, so each bind reads the article's
     * state as it is at that moment.
     */
    private final ArticleInfo article;
    private final ColourScheme colourScheme;

    public TooltipFooterAsset(ArticleStickyAsset controller, ArticleInfo article,
                              ColourScheme colourScheme) {
        super(controller);
        this.article = article;
        this.colourScheme = colourScheme;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TooltipFooterViewHolder(view, adapter);
    }

    /**
     * hasPrevious and hasNext are called on every bind, so a rebind after the article's neighbours
     * change shows the new state. The cast fails if the holder is not a TooltipFooterViewHolder.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TooltipFooterViewHolder)holder).bind(article.hasPrevious(), article.hasNext(),
                colourScheme.getAccessible());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_tooltip_footer;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so footer items never compare equal.
        return false;
    }
}
