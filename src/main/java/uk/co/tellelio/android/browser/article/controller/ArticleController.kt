/*
 * Callbacks that article content uses to reach its host: activity, paywall listener, refresh and
 * sponsor link clicks.
 */
package uk.co.tellelio.android.browser.article.controller

import android.app.Activity
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.PaywallActionsListener

interface ArticleController {
    fun activity(): Activity?
    fun paywallListener(): PaywallActionsListener
    fun onArticleRefresh()
    fun onSponsorLinkClicked(url: String)
}
