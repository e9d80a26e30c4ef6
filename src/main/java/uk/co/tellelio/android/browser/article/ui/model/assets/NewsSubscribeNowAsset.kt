/*
 * Paywall item that shows the subscribe-now prompt. It reads that prompt's text from the remote
 * config on each bind and passes it, with the action listener, to SubscribeNowViewHolder. The
 * login state is fixed when the item is built and is given to the holder when the holder is
 * created.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.config.model.SubscribeNow
import uk.co.tellelio.android.app.persistence.LocalPersistentStore
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.PaywallActionsListener
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.SubscribeNowViewHolder
import uk.co.tellelio.corelib.UserManager

class NewsSubscribeNowAsset(
    private val isLoggedIn: Boolean,
    heading: SponsoredDetailAsset?,
    private val config: RemoteConfig,
    localStore: LocalPersistentStore,
    userManager: UserManager,
    private val listener: PaywallActionsListener
) : NewsPaywallAsset(heading, config, localStore, userManager, listener) {

    /**
     * Overrides the base class's 0 so the adapter can inflate a real layout.
     */
    override fun getLayoutRes() = R.layout.list_item_subscribe_now

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): BaseArticleViewHolder {
        // The holder gets the login state captured at construction; a later login does not reach
        // this item.
        return SubscribeNowViewHolder(view, adapter, isLoggedIn)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<*>, holder: BaseArticleViewHolder, position: Int, payloads: MutableList<Any?>) {
        // If the remote config has no subscribe-now text, a default SubscribeNow is used, so the
        // holder always receives a value.
        val subscribeNow = config.paywallsText().subscribeNow ?: SubscribeNow()
        (holder as SubscribeNowViewHolder).bind(subscribeNow, listener)
    }

}
