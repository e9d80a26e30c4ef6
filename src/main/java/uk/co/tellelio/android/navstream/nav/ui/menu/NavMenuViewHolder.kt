/*
 * Row view for one menu section, inflated from a layout whose button shows the section name and,
 * in edit mode, an enabled or disabled icon on its right. The presenter calls enterEditMode or
 * leaveEditMode before setIsEnabled. The stored alwaysEnabled flag then decides whether the row
 * gets the icon and the background.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import uk.co.tellelio.android.R

class NavMenuViewHolder(private val presenter: NavMenuContract.Presenter, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_nav_menu_section,
            parent, false
        )
    ), NavMenuContract.ItemView {

    /**
     * Set in enterEditMode and read by setIsEnabled; the presenter calls setIsEnabled only while
     * in edit mode.
     */
    private var alwaysEnabled = false

    override fun enterEditMode(alwaysEnabled: Boolean) {
        this.alwaysEnabled = alwaysEnabled
        // Clears any earlier icon, because holders are reused between rows.
        itemView.findViewById<Button>(R.id.sectionName).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

        // Always-enabled rows lose the background; all other rows get the section background.
        if(alwaysEnabled){
            itemView.findViewById<Button>(R.id.sectionName).background = null
        }else{
            itemView.findViewById<Button>(R.id.sectionName).background = itemView.resources.getDrawable(R.drawable.nav_menu_section_background)
        }
    }
    override fun leaveEditMode() {
        itemView.findViewById<Button>(R.id.sectionName).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        itemView.findViewById<Button>(R.id.sectionName).background = itemView.resources.getDrawable(R.drawable.nav_menu_section_background)
    }

    override fun setIsEnabled(enabled: Boolean) {
        // Always-enabled rows get no icon, so their state is never shown.
        if(!alwaysEnabled){
            val icon = if (enabled)
                R.drawable.ic_section_enabled
            else
                R.drawable.ic_section_disabled
            itemView.findViewById<Button>(R.id.sectionName).setCompoundDrawablesWithIntrinsicBounds(0,0,icon,0)
        }
    }

    override fun setText(txt: String) {
        itemView.findViewById<Button>(R.id.sectionName).text = txt
    }

    /**
     * The callback receives this holder, which the presenter uses to update the icon when a
     * section is toggled.
     */
    override fun setOnClickListener(onClick: (NavMenuContract.ItemView) -> Unit) {
        itemView.findViewById<Button>(R.id.sectionName).setOnClickListener {
            onClick(this)
        }
    }
}
