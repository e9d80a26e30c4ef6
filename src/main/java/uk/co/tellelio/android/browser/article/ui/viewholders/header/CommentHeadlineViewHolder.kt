/*
 * Headline holder for comment articles. Bind passes every argument unchanged to the
 * CommentArticleHeadline under R.id.headline_control, and that control does the actual rendering.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.header

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.ui.layout.CommentArticleHeadline
import uk.co.tellelio.android.content.model.ColourScheme

class CommentHeadlineViewHolder(private val view: View, adapter: FlexibleAdapter<*>) :
        HeadlineViewHolder(view, adapter) {

    /**
     * The control is looked up on every bind, so the inflated layout must contain a
     * CommentArticleHeadline with that id.
     */
    override fun bind(articleHeadline: String, starRating: Int, isPremium: Boolean, isLive: Boolean,
                      isSponsored: Boolean, colourScheme: ColourScheme) {
        view.findViewById<CommentArticleHeadline>(R.id.headline_control)
                .bind(articleHeadline, starRating, isPremium, isLive, isSponsored, colourScheme)
    }
}
