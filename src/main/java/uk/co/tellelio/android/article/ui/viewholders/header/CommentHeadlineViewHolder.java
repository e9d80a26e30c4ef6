/*
 * A comment-style headline row that passes all six bind arguments, in order and unchanged, to the
 * CommentArticleHeadline control found under headline_control.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.view.View;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.layout.CommentArticleHeadline;

public final class CommentHeadlineViewHolder extends HeadlineViewHolder {

    @BindView(R.id.headline_control) CommentArticleHeadline control;

    public CommentHeadlineViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * The parameter names here differ from the abstract declaration, but arguments match by
     * position, so callers of HeadlineViewHolder.bind reach the control in the same order.
     */
    @Override
    public void bind(String headline, int channelId, boolean showPlayIcon,
                     boolean useRobotoTypeface, boolean alternativeBackground, ColourScheme colourScheme) {
        control.bind(headline, channelId, showPlayIcon, useRobotoTypeface, alternativeBackground, colourScheme);
    }
}
