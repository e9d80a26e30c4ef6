/*
 * Item built around the URL of a particle asset: the network state detector and Custom Tabs
 * builder go to the ParticleViewHolder at creation, and the URL goes in on bind. Bind also starts
 * network watching and unbind stops it, so each bind that starts watching needs a matching unbind.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.support.customtabs.CustomTabsIntent;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.ParticleViewHolder;
import uk.co.tellelio.corelib.contentapi.model.assets.ParticleAsset;

public final class NewsParticleAsset extends NewsAssetItem {

    private final String url;
    private final NetworkStateDetector networkState;
    private final CustomTabsIntent.Builder tabsBuilder;

    public NewsParticleAsset(
            ArticleStickyAsset headerItem,
            ParticleAsset particleAsset,
            NetworkStateDetector networkState,
            CustomTabsIntent.Builder tabsBuilder) {
        super(headerItem);
        this.networkState = networkState;
        this.tabsBuilder = tabsBuilder;
        // The particle asset and its inner asset must not be null; the URL is read without checks.
        this.url = particleAsset.getAsset().getUrl();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_particle;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ParticleViewHolder(view, adapter, networkState, tabsBuilder);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        ParticleViewHolder articleHolder = (ParticleViewHolder) holder;

        articleHolder.bind(url);
        // Called after bind, so the holder has its URL before watching starts.
        articleHolder.watchNetwork();
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int pos) {
        ParticleViewHolder particleHolder = (ParticleViewHolder) holder;
        particleHolder.unwatchNetwork();
    }
}
