/*
 * Common base for article-body row holders that have view fields filled by ButterKnife.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class ArticleBodyViewHolder extends BaseArticleViewHolder {

    public ArticleBodyViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        // The base constructor binds this holder's annotated view fields against the row view, so
        // subclasses need no binding call of their own.
        ButterKnife.bind(this, this.itemView);
    }

}
