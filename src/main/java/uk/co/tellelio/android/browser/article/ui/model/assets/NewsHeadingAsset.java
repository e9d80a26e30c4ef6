/*
 * Heading item. The constructor copies the heading text, after ContentUtils.prepareText, and its
 * level from the content asset, along with a section colour. bindViewHolder passes all three to a
 * HeadingViewHolder on card_article_heading.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.HeadingViewHolder;
import uk.co.tellelio.android.content.utils.ContentUtils;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsHeadingAsset extends NewsAssetItem {

    private final String text;
    private final int    level;
    /**
     * Colour int from the caller, passed unchanged to the holder.
     */
    private final int    sectionAccessibleColour;

    public NewsHeadingAsset(final ArticleStickyAsset parent,
                            final Asset.HeadingAsset headingAsset,
                            final int sectionAccessibleColour) {
        super(parent);

        // The text is prepared once at construction, so each bind reuses the same string.
        this.text = ContentUtils.INSTANCE.prepareText(headingAsset.getText());
        this.level = headingAsset.getLevel();
        this.sectionAccessibleColour = sectionAccessibleColour;
    }

    @Override
    public boolean equals(final Object object) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_heading;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(final View view,
                                                  final FlexibleAdapter adapter) {
        return new HeadingViewHolder(view, adapter);
    }

    /**
     * The holder receives level, text and colour in that order; the cast relies on
     * createViewHolder having built a HeadingViewHolder.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final BaseArticleViewHolder holder,
                               final int position,
                               final List payloads) {
        ((HeadingViewHolder) holder).bind(level, text, sectionAccessibleColour);
    }

}
