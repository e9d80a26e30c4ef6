/*
 * A live-article headline row whose bind forwards its six arguments unchanged to the
 * LiveArticleHeadline found under headline_control.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.view.View;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.layout.LiveArticleHeadline;

public class LiveHeadlineViewHolder extends HeadlineViewHolder {

    @BindView(R.id.headline_control) LiveArticleHeadline control;

    public LiveHeadlineViewHolder( View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * Arguments match the abstract bind by position only: showPlayIcon, useRobotoTypeface and
     * alternativeBackground stand where the base declares hasSeries, hasStandfirst and
     * hasThumbnail.
     */
    @Override
    public void bind(String headline, int channelId, boolean showPlayIcon,
                     boolean useRobotoTypeface, boolean alternativeBackground, ColourScheme colourScheme) {
        control.bind(headline, channelId, showPlayIcon, useRobotoTypeface, alternativeBackground, colourScheme);
    }
}
