/*
 * List item for an embedded tweet. Only the tweet's numeric id is taken from the asset at
 * construction; bindViewHolder passes that id and the TweetLoader to a TweetViewHolder, which
 * createViewHolder builds and bindViewHolder casts back to.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.article.net.twitter.TweetLoader;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.TweetViewHolder;
import uk.co.tellelio.corelib.contentapi.model.assets.TweetAsset;

public final class NewsTweetAsset extends NewsAssetItem {

    private final long id;
    private final TweetLoader tweetLoader;


    public NewsTweetAsset(ArticleStickyAsset assetOnTop, TweetAsset tweetAsset, TweetLoader tweetLoader) {
        super(assetOnTop);
        // The id is read eagerly, so the TweetAsset itself is not kept after construction.
        id = tweetAsset.getAsset().getId();
        this.tweetLoader = tweetLoader;
    }

    @Override
    public boolean equals(Object o) {
        // Always false, so no instance equals another object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((TweetViewHolder) holder).bind(id, tweetLoader);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TweetViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968636;
    }
}
