/*
 * Plain row holder marking the end of the article body; it adds no behaviour to its base.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class BodyEndViewHolder extends BaseArticleViewHolder {

    public BodyEndViewHolder(View v, FlexibleAdapter adapter) {
        super(v, adapter);
    }

}
