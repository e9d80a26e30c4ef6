/*
 * Article list item that shows a paywall footer. It keeps the remote config, preferences store,
 * user manager and action listener it is given, and reads the current login state and subscription
 * price from them each time it is bound, so every bind reflects their values at that moment.
 * createViewHolder builds a PaywallFooterViewHolder and bindViewHolder casts the holder back to
 * that type, so the two methods must stay paired.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.footer.PaywallActionsListener;
import uk.co.tellelio.android.article.ui.viewholders.footer.PaywallFooterViewHolder;
import uk.co.tellelio.corelib.UserManager;

public final class NewsPaywallAsset extends NewsAssetItem {

    private final RemoteConfig config;
    private final PreferencesManager prefs;
    private final UserManager userManager;
    private final PaywallActionsListener listener;

    public NewsPaywallAsset(ArticleStickyAsset assetOnTop, RemoteConfig config, PreferencesManager prefs,
                            UserManager userManager, PaywallActionsListener listener) {
        // The sticky asset is handed to NewsAssetItem; nothing in this class reads it again.
        super(assetOnTop);
        this.config = config;
        this.prefs = prefs;
        this.userManager = userManager;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for any argument, so no instance compares equal to any object.
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseArticleViewHolder holder, int position, List payloads) {
        ((PaywallFooterViewHolder) holder).bind(userManager.isLoggedIn(), config, prefs.subscriptionPrice(),
                listener);
    }

    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new PaywallFooterViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968631;
    }
}
