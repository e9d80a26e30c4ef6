/*
 * Binds a section header row in the follow selection list, showing the section's name.
 */
package uk.co.tellelio.android.app.ui.popup.selection.viewholders

import android.view.View
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

import uk.co.tellelio.android.R

class FollowSelectionSectionViewHolder(view: View, adapter: FlexibleAdapter<*>)
    : FlexibleViewHolder(view, adapter, true) {

    fun bind(sectionName:String) {
        itemView.findViewById<TextView>(R.id.txt_title).text = sectionName
    }
}
