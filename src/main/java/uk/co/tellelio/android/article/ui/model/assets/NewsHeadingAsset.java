/*
 * Turns a heading asset into prepared text and a level at construction, keeps the accessible
 * section colour, and passes all three to a HeadingViewHolder on each bind.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.ContentUtils;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.HeadingViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Heading;
import uk.co.tellelio.corelib.contentapi.model.assets.HeadingAsset;

public final class NewsHeadingAsset extends NewsAssetItem {

    private final int level;
    private final String text;
    private final int sectionAccessibleColour;

    public NewsHeadingAsset(
            ArticleStickyAsset headerItem,
            HeadingAsset headingAsset,
            int sectionAccessibleColour) {
        super(headerItem);
        // When the asset holds no heading, text falls back to an empty string and level to 0, so
        // bind still runs with placeholder values.
        Heading heading = headingAsset.getAsset();
        // prepareText runs once here rather than on every bind.
        this.text = heading != null ? ContentUtils.prepareText(heading.getText()) : "";
        this.level = heading != null ? heading.getLevel() : 0;
        this.sectionAccessibleColour = sectionAccessibleColour;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_heading;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeadingViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        // Works only if the adapter hands back the holder built by createViewHolder for this
        // layout.
        HeadingViewHolder articleHolder = (HeadingViewHolder) holder;

        // The adapter's position and payloads are ignored; only values fixed at construction reach
        // the holder.
        articleHolder.bind(level, text, sectionAccessibleColour);
    }
}
