/*
 * Sets out the navigation menu's contract. View is what the presenter calls on the menu widget.
 * ItemView is one list row the presenter fills in. Presenter supplies the row count and binding,
 * plus handlers for each menu button and for the drawer closing.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu

import uk.co.tellelio.android.common.BaseContract

interface NavMenuContract {

    interface View : BaseContract.View {
        fun refreshMenu()
        fun enterEditMode()
        fun exitEditMode()
        fun closeMenu()
        fun showNewFeedContent(contentAvailable: Boolean)
    }

    interface ItemView {
        fun setIsEnabled(enabled: Boolean)
        fun setText(txt: String)
        fun setOnClickListener(onClick: (cv: NavMenuContract.ItemView) -> Unit)
        fun enterEditMode(alwaysEnabled: Boolean)
        fun leaveEditMode()
    }

    abstract class Presenter : BaseContract.Presenter<View>() {
        abstract fun getNavItemCount() : Int
        abstract fun bindNavItem(item: ItemView, pos: Int)
        
        abstract fun menuFeedSelected()
        abstract fun menuSavedSelected()
        abstract fun menuSettingsSelected()
        abstract fun menuEditSelected()
        abstract fun menuClosed()
    }
}
