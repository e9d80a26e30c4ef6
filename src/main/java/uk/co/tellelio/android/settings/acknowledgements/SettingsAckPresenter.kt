/*
 * Builds an indexed list of libraries from a map and serves rows and clicks by position.
 */
package uk.co.tellelio.android.settings.acknowledgements

import uk.co.tellelio.android.settings.MainSettingsContract
import uk.co.tellelio.android.settings.about.acknowledgements.model.Library

class SettingsAckPresenter constructor(libraryMap: Map<String, String>) : SettingsAckContract.Presenter() {

    /**
     * Must be set through attachNavigator before any click, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: MainSettingsContract.Navigator
    /**
     * Each key becomes a name and each value a link, in the map's iteration order; for example, a
     * two-entry map gives positions 0 and 1.
     */
    private val libraries = libraryMap.mapTo(ArrayList()) { Library(it.key, it.value) }

    override fun attachView(view: SettingsAckContract.View) {
        super.attachView(view)
        view.updateList()
    }

    override fun attachNavigator(navigator: MainSettingsContract.Navigator) {
        this.navigator = navigator
    }

    override fun getLibraryCount(): Int {
        return libraries.size
    }

    override fun bindItemView(view: SettingsAckContract.ItemView, position: Int) {
        // The position must be from 0 to getLibraryCount() minus 1, or the lookup throws
        // IndexOutOfBoundsException.
        val library = libraries[position]
        view.setLibraryName(library.name)
        view.setLibraryLink(library.link)
    }

    override fun onLibraryClicked(position: Int) {
        val library = libraries[position]
        navigator.startBrowserActivity(library.link)
    }
}
