/*
 * List item for an ad slot in an article body. It creates a DfpAdViewHolder, and on each bind
 * hands that holder the slot's location ID, its position and the ad generator. When the holder is
 * recycled, it unbinds it.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder
import uk.co.tellelio.android.browser.article.ui.viewholders.DfpAdViewHolder

class NewsDfpAdAsset (
    sponsoredHeading: ArticleStickyAsset<*>?,
    locationId: String,
    position: Int,
    private val adGenerator: ArticleAdGenerator
) : NewsAdAsset(sponsoredHeading, locationId, position) {
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): BaseArticleViewHolder {
        return DfpAdViewHolder(view, adapter)
    }

    /**
     * Uses the location and position stored in NewsAdAsset rather than the adapter's pos argument.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<*>, holder: BaseArticleViewHolder, pos: Int, payloads: MutableList<Any?>) {
        (holder as DfpAdViewHolder).bind(locationId(), position(), adGenerator)
    }

    /**
     * The holder must be the DfpAdViewHolder created above, or the cast throws.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: BaseArticleViewHolder, position: Int) {
        (holder as DfpAdViewHolder).unbind()
    }

    override fun getLayoutRes() = R.layout.list_item_news_dfp_ad

    /**
     * Always force the ad view to refresh, don't differentiate on data.
     */
    override fun equals(other: Any?) = false
}
