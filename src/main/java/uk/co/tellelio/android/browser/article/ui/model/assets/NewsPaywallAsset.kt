/*
 * Open base for paywall items. It holds the remote config, local store, user manager and action
 * listener that subclasses draw on. It has no layout of its own (0), so subclasses such as
 * NewsSubscribeNowAsset supply the layout and view holder.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets

import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.PaywallActionsListener
import uk.co.tellelio.corelib.UserManager

open class NewsPaywallAsset(
    heading: SponsoredDetailAsset?,
    private val config: RemoteConfig,
    private val localStore: LocalPersistentStore,
    private val userManager: UserManager,
    private val listener: PaywallActionsListener
) : NewsAssetItem(heading) {

    override fun getLayoutRes() = 0

    /**
     * The item never compares equal to anything, including itself.
     */
    override fun equals(other: Any?) = false

    override fun hashCode(): Int {
        // Combines the four dependency hashes with the usual multiplier of 31, so items built from
        // the same dependencies share a hash code even though equals never matches.
        var result = config.hashCode()
        result = 31 * result + localStore.hashCode()
        result = 31 * result + userManager.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }
}
