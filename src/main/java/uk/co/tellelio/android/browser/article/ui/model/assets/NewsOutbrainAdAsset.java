/*
 * Shows a paid recommendation card inside the article list, wiring an OutbrainViewHolder to the
 * card_article_ad_outbrain layout. The location id and slot position go to the NewsAdAsset
 * superclass at construction and are read back on each bind, together with the image loader held
 * here. Every bind is paired with an unbind that releases the holder.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.OutbrainViewHolder;
import uk.co.tellelio.android.common.net.ImageLoader;

public class NewsOutbrainAdAsset extends NewsAdAsset {

    private final ImageLoader imageLoader;

    public NewsOutbrainAdAsset(ArticleStickyAsset controller, String locationId, int position,
                               ImageLoader imageLoader) {
        super(controller, locationId, position);
        this.imageLoader = imageLoader;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // A new holder is built for each inflated view; the image loader is passed only at bind
        // time, not here.
        return new OutbrainViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        // The cast holds only if the holder came from createViewHolder above; any other holder
        // type throws ClassCastException.
        OutbrainViewHolder viewHolder = (OutbrainViewHolder) holder;
        // Uses the position fixed at construction through position(), not the adapter position
        // passed into this method.
        viewHolder.bind(imageLoader, locationId(), position());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_ad_outbrain;
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position) {
        OutbrainViewHolder viewHolder = (OutbrainViewHolder) holder;
        viewHolder.unbind();
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for every argument, so no two ad items, not even one compared with itself,
        // test as equal.
        return false;
    }
}
