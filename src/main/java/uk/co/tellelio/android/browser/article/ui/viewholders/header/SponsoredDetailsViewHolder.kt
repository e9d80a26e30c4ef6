/*
 * Fills a sponsored-article header with the sponsor name, a logo loaded through ImageLoader, and a
 * click handler that reports the sponsor link to ArticleController. On every bind, both the row
 * and its sponsor container get the brand_red background.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.header

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.controller.ArticleController
import uk.co.tellelio.android.common.net.ImageLoader

class SponsoredDetailsViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, true) {

    fun bind(sponsorName: String, sponsorLogoUrl: String, sponsorLinkUrl: String?, imageLoader: ImageLoader, controller: ArticleController) {

        view.findViewById<TextView>(R.id.txt_sponsor_byline).text = sponsorName
        // The logo ImageView may be missing from the layout, and in that case the image load is
        // skipped.
        if (view.findViewById<ImageView>(R.id.img_sponsor_logo) != null) {
            imageLoader.loadImage(sponsorLogoUrl, view.findViewById<ImageView>(R.id.img_sponsor_logo))
        }

        // A null or empty link clears the listener, so a recycled row keeps no click handler from
        // a previous sponsor.
        if (sponsorLinkUrl != null && sponsorLinkUrl.length > 0) {
            view.findViewById<LinearLayout>(R.id.sponsor_container).setOnClickListener { controller.onSponsorLinkClicked(sponsorLinkUrl) }
        } else {
            view.findViewById<LinearLayout>(R.id.sponsor_container).setOnClickListener(null)
        }
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.brand_red))

        view.findViewById<LinearLayout>(R.id.sponsor_container).setBackgroundColor(ContextCompat.getColor(view.context, R.color.brand_red))
    }
}
