/*
 * A standard headline row that forwards all six bind arguments, unchanged and in order, to the
 * StandardArticleHeadline found under headline_control.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.view.View;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.layout.StandardArticleHeadline;

public final class StandardHeadlineViewHolder extends HeadlineViewHolder {

    @BindView(R.id.headline_control) StandardArticleHeadline control;

    public StandardHeadlineViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }

    /**
     * Only the argument positions tie this to the abstract bind. The local names differ from the
     * base declaration, so read each flag by its position.
     */
    @Override
    public void bind(String headline, int channelId, boolean showPlayIcon,
                     boolean useRobotoTypeface, boolean alternativeBackground, ColourScheme colourScheme) {
        control.bind(headline, channelId, showPlayIcon, useRobotoTypeface, alternativeBackground, colourScheme);
    }
}
