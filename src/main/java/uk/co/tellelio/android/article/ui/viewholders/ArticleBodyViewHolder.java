/*
 * Base holder for article body parts that binds each subclass's annotated view fields to the item
 * view when constructed.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Basic {@link BaseArticleViewHolder} for article body parts/assets.
 */
public abstract class ArticleBodyViewHolder extends BaseArticleViewHolder {

    public ArticleBodyViewHolder(final View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        // Subclass fields are filled once this constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
