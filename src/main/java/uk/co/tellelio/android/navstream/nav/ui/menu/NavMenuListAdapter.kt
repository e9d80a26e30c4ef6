/*
 * Drives the menu's RecyclerView wholly from the presenter, which provides the row count and binds
 * each row. Each holder is built with the presenter and parent group.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class NavMenuListAdapter(private val presenter : NavMenuContract.Presenter) : RecyclerView.Adapter<NavMenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavMenuViewHolder {
        return NavMenuViewHolder(presenter, parent)
    }

    override fun onBindViewHolder(holder: NavMenuViewHolder, position: Int) {
        presenter.bindNavItem(holder, position)
    }

    override fun getItemCount(): Int {
        return presenter.getNavItemCount()
    }
}
