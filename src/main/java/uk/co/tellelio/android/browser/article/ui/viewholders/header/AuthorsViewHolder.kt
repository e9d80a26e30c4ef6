/*
 * Shows an article's author line and optional publish date, and hides each TextView when it has
 * nothing to show.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.header

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.R
import uk.co.tellelio.android.browser.article.ui.viewholders.ArticleBodyViewHolder

class AuthorsViewHolder(private val view: View, adapter: FlexibleAdapter<*>) : ArticleBodyViewHolder(view, adapter) {

    fun bind(authors: Spanned, publishDate: String?) {
        view.findViewById<TextView>(R.id.txt_authors).text = authors
        val authorsGone = View.GONE
        // A null date hides the date view, while any non-null string, even an empty one, is shown
        // as it is.
        if (publishDate == null) {
            view.findViewById<TextView>(R.id.txt_date).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.txt_date).text = publishDate
            view.findViewById<TextView>(R.id.txt_date).visibility = View.VISIBLE
        }
        // TextUtils.isEmpty treats a zero-length Spanned as empty, so the authors view is hidden
        // even though its text was already set above.
        val authorsVisibility = if (TextUtils.isEmpty(authors)) authorsGone else View.VISIBLE
        view.findViewById<TextView>(R.id.txt_authors).visibility = authorsVisibility
    }
}
