/*
 * Holder with no fields or bind method of its own; it only wraps the given view for the adapter.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class BodyEndViewHolder extends BaseArticleViewHolder {

    public BodyEndViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }
}
