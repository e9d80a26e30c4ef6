/*
 * Shows one block of body text, cleaned once by ContentUtils when the item is built. Each bind
 * passes that text, the fade flag, the section's accessible colour and the HTML tag handler to a
 * TextViewHolder. The fade flag starts off and can only be switched on, and it is read afresh at
 * every bind.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.io.ArticleHtmlTagHandler;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.TextViewHolder;
import uk.co.tellelio.android.content.utils.ContentUtils;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsTextAsset extends NewsAssetItem {

    private final String text;
    /**
     * Mutable, unlike the other fields; it is set by enableFade() and read in bindViewHolder.
     */
    private boolean enableFade = false;
    private final int sectionAccessibleColor;
    private final ArticleHtmlTagHandler tagHandler;

    public NewsTextAsset(ArticleStickyAsset controller, Asset.TextAsset textAsset,
                         int sectionAccessibleColor, ArticleHtmlTagHandler tagHandler) {
        super(controller);
        // Preparing the text here means rebinding or recycling never repeats the work.
        this.text = ContentUtils.INSTANCE.prepareText(textAsset.getText());
        this.sectionAccessibleColor = sectionAccessibleColor;
        this.tagHandler = tagHandler;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TextViewHolder(view, adapter);
    }

    /**
     * No unbind override exists, so nothing is released when the holder is recycled.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TextViewHolder)holder).bind(text, enableFade, sectionAccessibleColor, tagHandler);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_body_text;
    }

    /**
     * One-way switch with no way to turn it off; it changes what is drawn only when the holder is
     * next bound, so a card already on screen keeps its old look until it is rebound.
     */
    public void enableFade() {
        this.enableFade = true;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so no two text items test as equal.
        return false;
    }
}
