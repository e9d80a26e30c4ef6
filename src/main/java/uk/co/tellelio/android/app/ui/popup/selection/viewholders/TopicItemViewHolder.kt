/*
 * Binds one followable topic row the same way the author row does: title text, a tick icon that is
 * filled when followed and outlined otherwise, and a click handler on the whole row.
 */
package uk.co.tellelio.android.app.ui.popup.selection.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.R

class TopicItemViewHolder(view: View, adapter: FlexibleAdapter<*>)
    : BaseFollowItemViewHolder(view, adapter) {

    fun bind(text: String, isFollowed: Boolean, clickHandler: View.OnClickListener) {
        itemView.findViewById<TextView>(R.id.txt_title).text = text

        setSelected(isFollowed)

        itemView.setOnClickListener( clickHandler )
    }

    /**
     * Can be called on its own to update the tick after a click.
     */
    fun setSelected(isSelected: Boolean){
        itemView.findViewById<ImageView>(R.id.img_icon).setImageResource(
                if(isSelected) R.drawable.ico_tick_circle_filled
                else R.drawable.ico_tick_circle_outline)
    }

}
