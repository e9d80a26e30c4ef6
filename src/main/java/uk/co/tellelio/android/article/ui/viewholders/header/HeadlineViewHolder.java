/*
 * A common base for headline rows, letting an adapter bind a headline, a channel, three flags and
 * a colour scheme without knowing the concrete layout control.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.viewholders.ArticleBodyViewHolder;

public abstract class HeadlineViewHolder extends ArticleBodyViewHolder {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HeadlineViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public abstract void bind(String headline, int channel, boolean hasSeries,
                              boolean hasStandfirst, boolean hasThumbnail,
                              ColourScheme colourScheme);
}
