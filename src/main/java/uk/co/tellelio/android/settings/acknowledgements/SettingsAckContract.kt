/*
 * Defines the roles on the screen. The presenter owns the library list and answers count, bind and
 * click requests by position. The view only refreshes its list. Each row is an item view that
 * receives a name and a link.
 */
package uk.co.tellelio.android.settings.acknowledgements

import uk.co.tellelio.android.common.BaseContract
import uk.co.tellelio.android.settings.MainSettingsContract

interface SettingsAckContract {

    abstract class Presenter : BaseContract.Presenter<View>() {
        abstract fun attachNavigator(navigator: MainSettingsContract.Navigator)
        abstract fun getLibraryCount(): Int
        abstract fun bindItemView(view: ItemView, position: Int)
        abstract fun onLibraryClicked(position: Int)
    }

    interface View : BaseContract.View {
        fun updateList()
    }

    interface ItemView {
        fun setLibraryName(name: String)
        fun setLibraryLink(link: String)
    }
}
