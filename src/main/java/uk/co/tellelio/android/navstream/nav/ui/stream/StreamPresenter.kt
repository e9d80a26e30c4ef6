/*
 * Drives a list of article previews shown by a stream view: on attach it connects two saved-set
 * monitors and subscribes to the stream source the subclass chooses, and each emitted model is
 * routed to loading, error or content display. A null model means loading and clears the held
 * model; an error model keeps any earlier content on screen and shows the error view only when
 * nothing was loaded yet. The list adapter is rebuilt from the held model's previews, after which
 * any pending article id is scrolled to once. Opening, saving and following articles are passed on
 * to the parent presenter, and detachView undoes attachView in reverse order.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import android.content.Context
import android.support.v4.content.ContextCompat

import com.crashlytics.android.Crashlytics

import rx.Observable
import rx.Subscription

import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract

/**
 * Represents the base 'list' of articles for various topics of the site.
 */
abstract class StreamPresenter(
        protected val parent: NavStreamContract.Presenter,
        private val imageLoader: ImageLoader,
        private val adGenerator: StreamAdGenerator,
        private val prefsRepo: PreferenceRepository
) : StreamContract.Presenter() {

    /**
     * Last good model; it stays set when an error model arrives, so the previous list remains
     * visible.
     */
    protected var contentModel: StreamModel? = null
        private set
    private var pendingScrollToTmgId: String? = null

    private var streamSubscription: Subscription? = null

    /**
     * Both monitors watch the saved set: savedMonitor answers point queries, while
     * saveStatusMonitor pushes per-article changes to registered observers.
     */
    private val savedMonitor = prefsRepo.monitorSavedSet()
    private val saveStatusMonitor = SavedStatusChanged(prefsRepo.monitorSavedSet())

    override fun attachView(view: StreamContract.View) {
        Crashlytics.log("StreamPresenter::attachView()")
        super.attachView(view)
        savedMonitor.connect()
        saveStatusMonitor.connect()
        streamSubscription = selectContentSource().subscribe { model -> handleContentUpdate(model) }
    }

    override fun detachView() {
        Crashlytics.log("StreamPresenter::detachView()")
        saveStatusMonitor.disconnect()
        savedMonitor.disconnect()
        // Unsubscribing stops model updates from reaching a view that is no longer attached, and
        // clearing the field lets a later attach start afresh.
        streamSubscription?.unsubscribe()
        streamSubscription = null
        super.detachView()
    }

    final override fun createListAdapter(ctx: Context): GenericStreamListAdapter {
        // Pressed state first, then the empty catch-all set, so the selected colour applies while
        // pressed and the normal colour otherwise; each entry must line up with the same index in
        // colorList.
        val stateList = arrayOf(intArrayOf(android.R.attr.state_pressed),
                intArrayOf())

        val colorList = intArrayOf(ContextCompat.getColor(ctx, R.color.article_item_selected),
                ContextCompat.getColor(ctx, R.color.article_item_normal))

        return GenericStreamListAdapter(
                adGenerator,
                imageLoader,
                this,
                stateList,
                colorList)
    }

    private fun handleContentUpdate(model: StreamModel?) {

        Crashlytics.log("StreamPresenter::handleContentUpdate()")

        if (model == null) {
            view.showLoadingView()
            contentModel = null
        }
        else if(model.isError) {
            onContentLoadError()
        }
        else {
            contentModel = model
            onContentLoaded()
        }
    }

    private fun onContentLoadError() {

        val cm = contentModel
        if(cm != null)
        {
            view.refreshList(cm)
        }
        else {
            view.showErrorView(parent.isOnline)
        }
    }

    private fun onContentLoaded() {

        val cm: StreamModel? = contentModel
        // Only reached straight after handleContentUpdate stored a non-error model, so
        // contentModel is non-null here.
        view.refreshList(cm!!)
        view.showContentView()
    }

    protected abstract fun selectContentSource(): Observable<StreamModel>

    final override fun onOpenArticle(preview: PreviewItem) {
        Crashlytics.log("StreamPresenter::onOpenArticle()")

        val cContent = contentModel
        // Ignored while detached or before any content has loaded.
        if(cContent != null && isAttachedToView) {

            parent.showArticleBrowser(preview, cContent)
        }
    }

    override fun onToggleSaveArticle(articleId: String, headline: String): Boolean {
        val isSaved = savedMonitor.isSaved(articleId)
        parent.toggleSaveArticle(articleId, headline, isSaved)
        // Returns the state after the toggle: an article that is saved now yields false.
        return isSaved.not()
    }

    final override fun onFollowFromArticle(preview: PreviewItem) {
        parent.followFrom(preview)
    }

    override fun trackSaveChanges(articleId: String, listener: SavedStatusChanged.Observer) {
        saveStatusMonitor.notifyOnSaved(articleId, listener)
    }

    final override fun stopTrackingSaveChanges(articleId: String, listener: SavedStatusChanged.Observer) {
        saveStatusMonitor.cancelNotifyOnSaved(articleId, listener)
    }

    final override fun addFollowTopics() {
        parent.menuPrefsSelected()
    }

    protected fun checkCanPerformOnlineAction(): Boolean {
        return parent.checkCanPerformOnlineAction()
    }

    final override fun onNetworkStateChanged(online: Boolean) {

        Crashlytics.log("StreamPresenter::onNetworkStateChanged()")
        // Going offline does nothing; coming online refreshes preferences only for a logged-in
        // user and then reloads the stream.
        if(online) {
            if(parent.isLoggedIn) {
                prefsRepo.refresh()
            }
            reload()
        }
    }

    final override fun updateListModel(listAdapter: GenericStreamListAdapter) {
        // Drops every save-status observer before the rows are rebuilt, so none stay bound to
        // discarded items.
        saveStatusMonitor.clearObservers()
        listAdapter.clear()
        getPreviews().forEach{ listAdapter.addItem(listAdapter.convertListItem(it)) }
        listAdapter.notifyDataSetChanged()
        doScrollToPendingPreview(listAdapter)
    }

    protected open fun getPreviews(): List<PreviewItem> {

        val cm = contentModel
        if(cm != null) {
            return cm.previews

        }
        return listOf()
    }

    override fun setPendingArticle(tmgId: String) {
        pendingScrollToTmgId = tmgId
    }

    override fun menuPrefsSelected() {
        parent.menuPrefsSelected()
    }

    private fun doScrollToPendingPreview(listAdapter: GenericStreamListAdapter) {

        pendingScrollToTmgId?.let {
            val position = listAdapter.getPositionOfPreviewByTmgId(it)
            if (position >= 0) {
                view.smoothScrollToPosition(position)
            }
        }
        // The pending id is used up on every rebuild, even when the article isn't in the list, so
        // it never triggers a scroll on a later update.
        pendingScrollToTmgId = null;
    }
}
