/*
 * Headline showing plain text with an optional StarRatingView, which ButterKnife binds from the
 * layout together with the base's views.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.StarRatingView;

public final class StandardArticleHeadline extends ArticleHeadlineBase {
    @BindView(R.id.star_rating)
    StarRatingView starRatingView;

    public StandardArticleHeadline(final Context context) {
        super(context);
    }

    public StandardArticleHeadline(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StandardArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                   final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(final String headline, final int starRating, final boolean isPremium, final boolean isOnPrimary,
                     final boolean isFreeArticle, final ColourScheme articleColourScheme) {
        super.bind(headline, starRating, isPremium, isOnPrimary, isFreeArticle, articleColourScheme);
        // A rating of zero or less leaves the star view's visibility as the layout or an earlier
        // bind set it. A positive rating shows the view, tints the filled stars with the scheme's
        // primary colour and fills that many stars; for example, 4 fills the first four of five.
        if (starRating > 0) {
            starRatingView.setVisibility(VISIBLE);
            starRatingView.setReviewStarColor(articleColourScheme.getPrimary());
            starRatingView.showStarRating(starRating);
        }

        // The base bind never sets the text, so this subclass has to.
        txtHeadline.setText(headline);
    }

    @Override
    protected int getLayoutId() {
        return 2130968617;
    }
}
