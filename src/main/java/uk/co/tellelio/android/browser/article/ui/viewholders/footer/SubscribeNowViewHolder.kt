/*
 * Binds a SubscribeNow config model into a footer row. The header, title and primary button text
 * come from the model, and clicks on the primary button and the optional login link go to a
 * PaywallActionsListener. The isLoggedIn flag, fixed when the holder is built, decides whether the
 * login layout is shown or hidden.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.footer

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.model.SubscribeNow
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder

class SubscribeNowViewHolder(private val view: View,
                             adapter: FlexibleAdapter<*>,
                             private val isLoggedIn: Boolean) : BaseArticleViewHolder(view, adapter) {

    fun bind(model: SubscribeNow, listener: PaywallActionsListener) {
        view.findViewById<TextView>(R.id.header).text = model.header
        view.findViewById<TextView>(R.id.title).text = model.title
        view.findViewById<Button>(R.id.primary_btn).text = model.primaryAction
        view.findViewById<Button>(R.id.primary_btn).setOnClickListener {
            listener.onSubscribeNow()
        }

        // Both branches set the login layout's visibility explicitly rather than relying on the
        // layout's default.
        if (isLoggedIn) {
            view.findViewById<LinearLayout>(R.id.login_layout).visibility = View.GONE
        } else {
            enableLoginLayout(model, listener)
        }
    }

    /**
     * Only reached when isLoggedIn is false; it shows the login layout and fills its hint and
     * button from the model.
     */
    private fun enableLoginLayout(model: SubscribeNow, listener: PaywallActionsListener) {
        view.findViewById<LinearLayout>(R.id.login_layout).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.paywall_hint).text = model.loginCopy
        view.findViewById<TextView>(R.id.paywall_login_btn).text = model.loginButton
        view.findViewById<TextView>(R.id.paywall_login_btn).setOnClickListener {
            listener.onPaywallLogin()
        }
    }
}
