/*
 * Declares the contract between the navigation stream screen's view and its presenter, plus a
 * Parcelable record pairing a stream id with a list position. The presenter supplies the page
 * count, page titles and one stream presenter per page position. It reacts to page changes, menu
 * choices and login or browser results, and drives the screen through the show methods on View.
 * The abstract Presenter is tied to this View through BaseContract.Presenter.
 */
package uk.co.tellelio.android.navstream.nav.ui

import android.os.Parcel
import android.os.Parcelable

import uk.co.tellelio.android.app.config.model.GdprPopupText
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.browser.controller.BrowserResult
import uk.co.tellelio.android.common.BaseContract
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.nav.ui.stream.StreamContract
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

interface NavStreamContract {

    /**
     * Parcelable so a stream's list position can be written into a Parcel or Bundle and restored.
     * As a data class, equality compares both the id and the position.
     */
    data class FragmentRecylerViewState(val streamId: String, val recyclerViewPostion: Int): Parcelable {

        /**
         * Reads in the order writeToParcel writes, string first and then int. Changing either
         * order corrupts the restored values.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(streamId)
            parcel.writeInt(recyclerViewPostion)
        }

        /**
         * 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the class's static CREATOR field when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<FragmentRecylerViewState> {
            override fun createFromParcel(parcel: Parcel): FragmentRecylerViewState {
                return FragmentRecylerViewState(parcel)
            }

            /**
             * Returns an array of nulls for the framework to fill.
             */
            override fun newArray(size: Int): Array<FragmentRecylerViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface View : BaseContract.View {
        fun showArticleBrowser(preview: PreviewItem, contentModel: StreamModel)
        fun showUserFeedFragment(presenterId: String)
        fun showUserSavedArticlesFragment(presenterId: String)
        fun showStreamAtPosition(pos: Int)
        fun showMyTPreferences()
        fun showSettingsActivity()
        fun pagesUpdated()
        fun showOffline(lastOnlineTime: Long)
        fun showOnline()
        fun showNotAvailableOfflineMsg()
        fun showMyTelegraphLogin(requestCode: Int)
        fun showNewFeedContent(contentAvailable: Boolean)

        fun showMyTelegraphRegister(requestCode: Int)
        fun showMyTelegraphRegwallDlg(requestCode: Int)
        fun showMyTelegraphOnboarding(requestCode: Int)
        /**
         * onDlgClosed defaults to a no-op, so callers need pass only onFollowFail and
         * onUnfollowFail.
         */
        fun showFollowSelectDlg(authors: List<Author>, topics: List<Topic>, analyticsSource: String, onFollowFail: () -> Unit, onUnfollowFail: () -> Unit, onDlgClosed: () -> Unit = {})

        fun showSaveFailedToast()
        fun showUnsaveFailedToast()
        fun showFollowFailedToast()
        fun showUnfollowFailedToast()

        fun showPrivacyPolicyDlg(requestCode: Int, gdprPopupText: GdprPopupText, store: GdprLocalStorage)
    }

    /**
     * Implementations supply the paging, menu and action handling; the view type is fixed to View.
     */
    abstract class Presenter : BaseContract.Presenter<View>() {

        abstract fun getStreamPresenter(presenterId: String): StreamContract.Presenter

        abstract fun getStreamPresenterForFeedOrSaved(presenterId: String): StreamContract.Presenter

        abstract fun getPageCount(): Int

        abstract fun getPageTitle(position: Int): String

        /**
         * Takes a page position, as getPageTitle does.
         */
        abstract fun getPresenterForPage(position: Int): StreamContract.Presenter

        abstract fun setCurrentPresenterToStream()

        abstract fun onPageChanged(currentPageIndex: Int)

        abstract fun onPageScrollStateChanged(state: Int, draggingState: Int, pos: Int, offset: Float)
        abstract fun onMenuTabClick(index: Int)

        abstract fun menuPrefsSelected()
        abstract fun menuFeedSelected()
        abstract fun menuSavedSelected()
        abstract fun menuSettingsSelected()
        abstract fun menuStreamSelected(sectionUid: String)

        abstract val isLoggedIn: Boolean
        abstract val isOnline: Boolean

        abstract  fun showArticleBrowser(preview: PreviewItem, contentModel: StreamModel)
        abstract fun checkCanPerformOnlineAction(): Boolean
        abstract fun followFrom(preview: PreviewItem)
        /**
         * Takes a request code of the kind passed to the view's login, register, regwall,
         * onboarding and privacy dialog methods, together with whether that request succeeded.
         */
        abstract  fun handleRequestReturn(requestCode: Int, success: Boolean) : Boolean
        abstract fun handleBackFromArticle(result: BrowserResult): Boolean
        abstract fun toggleSaveArticle(articleId: String, headline: String, wasSaved: Boolean)
    }

}
