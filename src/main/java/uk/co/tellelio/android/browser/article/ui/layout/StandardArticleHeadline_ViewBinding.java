/*
 * Extends the base binding with the star rating lookup, so one constructor call gives a
 * StandardArticleHeadline its txtHeadline, premiumView and starRatingView.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.view.View;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.StarRatingView;

public final class StandardArticleHeadline_ViewBinding extends ArticleHeadlineBase_ViewBinding {

    private StandardArticleHeadline target;

    public StandardArticleHeadline_ViewBinding(final StandardArticleHeadline target,
                                               final View source) {
        super(target, source);

        this.target = target;

        // Like the base lookups, this throws if the layout has no star_rating view or if that view
        // is not a StarRatingView.
        target.starRatingView = Utils.findRequiredViewAsType(source,
                                                             R.id.star_rating,
                                                             "field 'starRatingView'",
                                                             StarRatingView.class);
    }

}
