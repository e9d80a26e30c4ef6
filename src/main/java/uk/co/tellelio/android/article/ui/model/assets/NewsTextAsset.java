/*
 * List item for one block of article body text. The constructor prepares the text once through
 * ContentUtils, so every later bind reuses that prepared string; the colour and tag handler go
 * unchanged to a TextViewHolder built by createViewHolder. The fade flag is the only mutable state
 * and reaches the holder only on a bind that follows enableFade.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.content.ContentUtils;
import uk.co.tellelio.android.article.io.ArticleHtmlTagHandler;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.TextViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Text;
import uk.co.tellelio.corelib.contentapi.model.assets.TextAsset;

public final class NewsTextAsset extends NewsAssetItem {

    private final String text;
    private final int sectionAccessibleColor;
    private final ArticleHtmlTagHandler tagHandler;
    private boolean enableFade = false;


    public NewsTextAsset(ArticleStickyAsset assetOnTop, TextAsset textAsset, int accessibleColor,
                         ArticleHtmlTagHandler tagHandler) {
        super(assetOnTop);
        Text theString = textAsset.getAsset();
        // When the asset carries no Text, the field falls back to an empty string instead of
        // passing null to prepareText.
        text = theString != null ? ContentUtils.prepareText(theString.getText()) : "";
        this.sectionAccessibleColor = accessibleColor;
        this.tagHandler = tagHandler;
    }

    /**
     * Tells this view must be rendered with a fade at the bottom.
     */
    public void enableFade() {
        // The flag is read only in bindViewHolder, so it takes effect on the next bind, and
        // nothing here turns it off again.
        this.enableFade = true;
    }

    @Override
    public boolean equals(Object o) {
        // Always false, so no instance equals another object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TextViewHolder) holder).bind(text, enableFade, sectionAccessibleColor, tagHandler);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TextViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968635;
    }
}
