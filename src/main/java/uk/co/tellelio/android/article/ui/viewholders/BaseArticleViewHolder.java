package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Basic {@link FlexibleViewHolder} for all article ViewHolders.
 */
public class BaseArticleViewHolder extends FlexibleViewHolder {

    protected BaseArticleViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Collapses to zero height as well as GONE. Requires the item view to already have layout
     * params.
     */
    final void hideView() {
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        itemView.setLayoutParams(params);
    }

    /**
     * Undoes hideView. Without this, a recycled holder keeps the zero height from an earlier hide.
     */
    final void showView() {
        // use this condition to guarantee there isn't a fixed height for the layout, for example
        // if this view has been hidden in previous renders
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
        itemView.setVisibility(View.VISIBLE);
    }
}
