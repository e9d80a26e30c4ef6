/*
 * Renders an embedded web page card whose URL is taken from the particle asset when the item is
 * built. Each bound holder loads that URL and then starts watching network state. The watch stops
 * when the adapter unbinds the holder, so the two calls stay paired through the holder's life.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.support.customtabs.CustomTabsIntent;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.ParticleViewHolder;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsParticleAsset extends NewsAssetItem {

    private final String url;
    private final NetworkStateDetector networkState;
    /**
     * Shared builder handed to every holder this item creates, so all of them open links with the
     * same Custom Tabs setup.
     */
    private final CustomTabsIntent.Builder tabsBuilder;

    public NewsParticleAsset(ArticleStickyAsset controller, Asset.ParticleAsset particleAsset,
                             NetworkStateDetector networkState,
                             CustomTabsIntent.Builder tabsBuilder) {
        super(controller);
        this.networkState = networkState;
        this.tabsBuilder = tabsBuilder;
        // Only the URL is kept from the asset, so later changes to the asset object do not reach
        // this item.
        url = particleAsset.getUrl();
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ParticleViewHolder(view, adapter, networkState, tabsBuilder);
    }

    /**
     * The URL is bound before network watching starts, so a network change seen at once already
     * has a page to act on. Casting fails if the holder is not a ParticleViewHolder.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((ParticleViewHolder)holder).bind(url);
        ((ParticleViewHolder)holder).watchNetwork();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_particle;
    }

    /**
     * Stops the watch begun in bindViewHolder; without it a recycled holder would keep reacting to
     * network changes for a card that is gone.
     */
    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position) {
        ((ParticleViewHolder)holder).unwatchNetwork();
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so equality never matches two particle items.
        return false;
    }
}
