/*
 * List item for a registration wall footer. It stores the Regwall model and listener as given and
 * passes both to a RegistrationWallViewHolder on each bind; createViewHolder builds that holder
 * type and bindViewHolder casts back to it, so the two methods must name the same class.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.footer.RegistrationWallListener;
import uk.co.tellelio.android.article.ui.viewholders.footer.RegistrationWallViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Regwall;

public final class RegistrationWallAsset extends NewsAssetItem {

    private final Regwall regwall;
    private final RegistrationWallListener listener;

    public RegistrationWallAsset(ArticleStickyAsset assetOnTop, Regwall regwall, RegistrationWallListener listener) {
        // The sticky asset goes to NewsAssetItem; nothing here reads it again.
        super(assetOnTop);
        this.regwall = regwall;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Always false, so no instance equals another object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((RegistrationWallViewHolder) holder).bind(listener, regwall);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new RegistrationWallViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968632;
    }
}
