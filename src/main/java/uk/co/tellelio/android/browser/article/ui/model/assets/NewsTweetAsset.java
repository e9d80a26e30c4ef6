/*
 * Shows an embedded tweet card. Only the numeric tweet id is kept from the asset, and on each bind
 * the id and the shared TweetLoader go to a TweetViewHolder, which loads the tweet.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.TweetViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsTweetAsset extends NewsAssetItem {

    private final long id;
    private final TweetLoader tweetLoader;

    public NewsTweetAsset(ArticleStickyAsset controller, Asset.TweetAsset tweetAsset,
                          TweetLoader tweetLoader) {
        super(controller);
        // The id is copied as a primitive long, so the item does not keep the whole asset alive.
        this.id = tweetAsset.getId();
        this.tweetLoader = tweetLoader;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TweetViewHolder(view, adapter);
    }

    /**
     * The loader is supplied per bind rather than at holder creation, so a recycled holder is
     * always paired with this item's loader. The cast fails if the holder is not a
     * TweetViewHolder.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TweetViewHolder)holder).bind(id, tweetLoader);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_tweet;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so tweet items never compare equal.
        return false;
    }
}
