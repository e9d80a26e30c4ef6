/*
 * A list row for the end of the author section that opens the add-authors flow. It inflates the
 * add-authors layout, wraps it in PrefsAddAuthorItemViewHolder, and on bind attaches a click
 * listener that calls the handler's onAddAuthorsClicked. Equality is by type alone, so the adapter
 * treats every instance as the same item.
 */
package uk.co.tellelio.android.navstream.preferences.model

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import uk.co.tellelio.android.R
import uk.co.tellelio.android.navstream.preferences.viewholders.BasePrefsFollowItemViewHolder
import uk.co.tellelio.android.navstream.preferences.viewholders.PrefsAddAuthorItemViewHolder

class PrefsAuthorAddMoreListItem(header: PrefsFollowSelectHeaderItem, private val clickHandler: PrefsFollowListItem.ItemClickHandler):
        PrefsFollowListItem(header, false) {

    override fun getLayoutRes(): Int {
        return R.layout.item_prefs_add_authors
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PrefsAddAuthorItemViewHolder {
        return PrefsAddAuthorItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: BasePrefsFollowItemViewHolder, position: Int,
                                payloads: MutableList<Any>) {
        // The cast holds because createViewHolder builds this holder type; any other holder here
        // throws ClassCastException.
        val vh: PrefsAddAuthorItemViewHolder = holder as PrefsAddAuthorItemViewHolder
        vh.bind(View.OnClickListener { clickHandler.onAddAuthorsClicked() })
    }

    override fun equals(other: Any?): Boolean {
        // Header and handler are ignored, so any two instances are equal.
        return (other is PrefsAuthorAddMoreListItem)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

}
