/*
 * Headline view for news articles that shows a plain text headline and a star rating view from
 * view_standard_article_headline. Its bind() applies the base premium handling, then shows and
 * colours the rating only when one is given.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.StarRatingView;
import uk.co.tellelio.android.content.model.ColourScheme;

/**
 * Article headline used for news articles.
 */
public final class StandardArticleHeadline extends ArticleHeadlineBase {

    @BindView(R.id.star_rating)
    StarRatingView starRatingView;

    public StandardArticleHeadline(Context context) {
        super(context);
    }

    public StandardArticleHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_standard_article_headline;
    }

    @Override
    public void bind(final String headline, final int starRating, final boolean isPremium,
                     final boolean isLive, final boolean isSponsored,
                     final ColourScheme colourScheme) {
        super.bind(headline, starRating, isPremium, isLive, isSponsored, colourScheme);

        // A rating of 0 or less leaves the rating view's visibility as the layout or an earlier
        // bind left it.
        if (starRating > 0) {
            starRatingView.setVisibility(View.VISIBLE);
            // Stars take the scheme's primary colour.
            starRatingView.setReviewStarColor(colourScheme.getPrimary());
            starRatingView.showStarRating(starRating);
        }

        txtHeadline.setText(headline);
    }
}
