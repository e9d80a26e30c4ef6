/*
 * Shared base for headline rows, so an adapter can bind standard, live or comment headlines
 * through one abstract bind with the same six arguments.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.header

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.browser.article.ui.viewholders.ArticleBodyViewHolder
import uk.co.tellelio.android.content.model.ColourScheme

abstract class HeadlineViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ArticleBodyViewHolder(view, adapter) {

    abstract fun bind(articleHeadline: String, starRating: Int, isPremium: Boolean,
            isLive: Boolean, isSponsored: Boolean, colourScheme: ColourScheme)
}
