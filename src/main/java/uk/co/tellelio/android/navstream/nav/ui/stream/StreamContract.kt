/*
 * Declares the view and presenter sides of a stream page. The view offers list refresh, scrolling,
 * a pop-down notice, row removal, per-stream-kind empty-view setup and three state displays:
 * loading, error and content. The abstract Presenter binds to that view through BaseContract and
 * also handles preview clicks. It leaves stream identity, analytics names, adapter creation,
 * reload and menu actions to each subclass.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import android.content.Context
import uk.co.tellelio.android.common.BaseContract
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.nav.ui.stream.model.PreviewListItem

interface StreamContract {

    interface View : BaseContract.View {
        fun refreshList(model: StreamModel)

        fun smoothScrollToTop(): Boolean
        fun smoothScrollToPosition(newPos: Int)
        fun smoothScrollToPositionWithOffset(newPos: Int)

        fun showPopdownNotificationMessage(onClicked: () -> Unit)
        fun hidePopdownNotificationMessage()

        fun showPrefsOptions(show: Boolean)

        fun removeArticleWithId(articleId: String)

        fun debugName(): String
        fun showMessage(msgId: Int)

        // state functions
        fun initEmptyViewForStream()
        fun initEmptyViewForFeed()
        fun initEmptyViewForSaved()

        // state changes
        fun showLoadingView()
        /**
         * The error view is given the current connection state.
         */
        fun showErrorView(isOnline: Boolean)
        fun showContentView()
    }

    abstract class Presenter : BaseContract.Presenter<View>(), PreviewListItem.PreviewClickHandler {
        abstract val streamId: String
        abstract val streamTitle: String

        abstract val analyticsFeedName: String
        abstract val analyticsSource: String

        abstract fun createListAdapter(ctx: Context): GenericStreamListAdapter
        abstract fun updateListModel(listAdapter: GenericStreamListAdapter)
        abstract fun onNetworkStateChanged(online: Boolean)

        abstract fun reload()
        abstract fun setPendingArticle(tmgId: String)
        abstract fun addFollowTopics()

        abstract fun menuPrefsSelected()
    }

}
