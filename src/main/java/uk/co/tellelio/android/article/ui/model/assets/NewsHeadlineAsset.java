/*
 * Headline card for an article, built from either a full Article or an ArticleInfo summary; both
 * constructors fill the same fields, so bind works the same either way. The article type picks
 * both the layout and the holder class: 2002 and 2003 each get their own, and any other value gets
 * the standard pair.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.header.CommentHeadlineViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.header.HeadlineViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.header.LiveHeadlineViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.header.StandardHeadlineViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Article;

public class NewsHeadlineAsset extends NewsAssetItem {
    private final String headline;
    private final ColourScheme colourScheme;
    private final boolean isPremium;
    private final boolean isLive;
    private final boolean isSponsored;
    private final int starRating;
    private final int articleType;

    public NewsHeadlineAsset(Article article, ColourScheme colourScheme) {
        // Passing null leaves the headline without a section header.
        super(null);
        this.articleType = article.getType();
        this.headline = article.getHeadline();
        //Pass in star rating if one exists - this is for reviews headlines - all others will pass in zero
        this.starRating = article.getStarRating();
        this.isLive = article.isLive();
        this.isPremium = article.isPremium();
        // Any non-null sponsor counts as sponsored.
        this.isSponsored = article.getSponsor() != null;
        this.colourScheme = colourScheme;
    }

    public NewsHeadlineAsset(ArticleInfo articleInfo, ColourScheme colourScheme) {
        super(null);
        this.articleType = articleInfo.getArticleType();
        this.headline = articleInfo.getHeadline();
        //Pass in star rating if one exists - this is for reviews headlines - all others will pass in zero
        this.starRating = 0;
        this.isPremium = articleInfo.isPremium();
        this.isLive = articleInfo.isLive();
        this.isSponsored = articleInfo.isSponsored();
        this.colourScheme = colourScheme;
    }

    @Override
    public int getLayoutRes() {
        // Keep this switch in step with createViewHolder: layout and holder are chosen separately
        // from the same type, so adding a case to only one pairs a holder with a layout it wasn't
        // written for.
        switch (this.articleType) {
            case 2002:
                return R.layout.card_live_headline;
            case 2003:
                return R.layout.card_comment_headline;
            default:
                return R.layout.card_article_headline;
        }

    }

    @Override
    public boolean equals(Object that) {
        // Always false, so no equals check, not even against itself, succeeds.
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        BaseArticleViewHolder holder;
        switch (this.articleType) {
            case 2002:
                holder = new LiveHeadlineViewHolder(view, adapter);
                break;
            case 2003:
                holder = new CommentHeadlineViewHolder(view, adapter);
                break;
            default:
                holder = new StandardHeadlineViewHolder(view, adapter);
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        // All three holder classes built above reach this cast, so each must be a
        // HeadlineViewHolder.
        HeadlineViewHolder articleHolder = (HeadlineViewHolder) holder;

        // The article type is not passed on; the holder class already reflects it.
        articleHolder.bind(headline, starRating,
                isPremium, this.isLive, this.isSponsored, colourScheme);

    }
}
