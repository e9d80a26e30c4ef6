/*
 * Base row holder for the article list. It can collapse its row to nothing or restore it, so an
 * item with nothing to show leaves no gap.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class BaseArticleViewHolder extends FlexibleViewHolder {

    protected BaseArticleViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Height 0 is set as well as GONE so the row takes no space; this assumes the item view
     * already has layout params.
     */
    final void hideView() {
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        itemView.setLayoutParams(params);
    }

    /**
     * Reverses hideView: the height goes back to wrap-content before the row is made visible, so
     * it measures to its content.
     */
    final void showView() {
        ViewGroup.LayoutParams params;
        params = itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
        itemView.setVisibility(View.VISIBLE);
    }
}
