/*
 * Ad item backed by an OutbrainViewHolder: it keeps an image loader and passes it on each bind,
 * together with the location id and slot position from NewsAdAsset. It has the holder unbind when
 * the adapter releases the view. Unlike NewsDfpAdAsset it is not final.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.OutbrainViewHolder;

public class NewsOutbrainAdAsset extends NewsAdAsset {

    private final ImageLoader imageLoader;

    public NewsOutbrainAdAsset(
            ArticleStickyAsset headerItem,
            String articleId,
            int position,
            ImageLoader imageLoader) {
        // The article id is stored as the location id.
        super(headerItem, articleId, position);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_ad_outbrain;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new OutbrainViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        OutbrainViewHolder adHolder = (OutbrainViewHolder) holder;

        // position() is the slot given at construction, not the adapter position argument.
        adHolder.bind(imageLoader, this.locationId(), this.position());
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int pos) {
        // Pairs with bind so the holder can undo its setup before reuse.
        OutbrainViewHolder adHolder = (OutbrainViewHolder) holder;
        adHolder.unbind();
    }
}
