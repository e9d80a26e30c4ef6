/*
 * Headline item for the top of an article list. Either constructor reduces an Article or an
 * ArticleInfo to the fields the headline views need, and the article type then selects both the
 * card layout and the view holder. Types 2002 and 2003 get their own layout and holder pair, and
 * every other type falls back to the standard pair. bindViewHolder passes the headline, rating,
 * flags and colour scheme to whichever HeadlineViewHolder was created.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.CommentHeadlineViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.HeadlineViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.LiveHeadlineViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.StandardHeadlineViewHolder;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.corelib.contentapi.model.Article;

public class NewsHeadlineAsset extends NewsAssetItem {

    private final int    articleType;
    private final boolean isLive;
    private final boolean isPremium;
    private final boolean isSponsored;
    private final String headline;
    private final int    starRating;
    private final ColourScheme colourScheme;

    public NewsHeadlineAsset(final Article article, final ColourScheme colourScheme) {
        super(null); // must be top level item!

        this.articleType = article.getArticleType();
        this.headline = article.getHeadline();
        this.starRating = article.getStarRating();
        this.isLive = article.isLive();
        this.isPremium = article.isPremium();
        // Here an article counts as sponsored when it has any sponsor object; the ArticleInfo
        // constructor takes the flag directly.
        this.isSponsored = article.getSponsor() != null;
        this.colourScheme = colourScheme;
    }

    /**
     * This will not contain rating.
     *
     * @param info The article info
     */
    public NewsHeadlineAsset(final ArticleInfo info, final ColourScheme colourScheme) {
        super(null); // must be top level item!

        this.articleType = info.getArticleType();
        this.headline = info.getHeadline();
        this.starRating = 0;
        this.isPremium = info.isPremium();
        this.isLive = info.isLive();
        this.isSponsored = info.isSponsored();
        this.colourScheme = colourScheme;
    }

    @Override
    public boolean equals(final Object object) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        // getLayoutRes and createViewHolder must switch on the same cases, because the holder
        // chosen for a type expects that type's layout. For example, 2002 gives card_live_headline
        // together with LiveHeadlineViewHolder.
        switch (articleType) {
            case 2002:
                return R.layout.card_live_headline;
            case 2003:
                return R.layout.card_comment_headline;
            default:
                return R.layout.card_article_headline;
        }
    }


    @Override
    public BaseArticleViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {

        // Any type other than 2002 or 2003, including an unknown one, gets a
        // StandardHeadlineViewHolder.
        switch (articleType) {
            case 2002:
                return new LiveHeadlineViewHolder(view, adapter);
            case 2003:
                return new CommentHeadlineViewHolder(view, adapter);
            default:
                return new StandardHeadlineViewHolder(view, adapter);
        }
    }

    /**
     * The cast assumes every holder from createViewHolder is a HeadlineViewHolder. For items built
     * from ArticleInfo the rating passed is 0.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter, final BaseArticleViewHolder holder,
                               final int position, final List payloads) {

        ((HeadlineViewHolder) holder).bind(headline, starRating, isPremium, isLive, isSponsored,
                                           colourScheme);
    }
}
