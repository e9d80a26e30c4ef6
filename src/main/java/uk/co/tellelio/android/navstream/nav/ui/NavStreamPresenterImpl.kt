package uk.co.tellelio.android.navstream.nav.ui

import com.crashlytics.android.Crashlytics

import java.security.InvalidParameterException

import rx.Subscription

import timber.log.Timber

import uk.co.tellelio.android.app.NewsApp
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.browser.controller.BrowserResult
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.common.net.NetworkStateDetector
import uk.co.tellelio.android.content.ContentPersistentStore
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.FollowFeedChangeNotifier
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.navstream.analytics.StreamAnalytics
import uk.co.tellelio.android.navstream.nav.ui.stream.EditorialSectionPresenter
import uk.co.tellelio.android.navstream.nav.ui.stream.SavedArticlePresenter
import uk.co.tellelio.android.navstream.nav.ui.stream.StreamContract
import uk.co.tellelio.android.navstream.nav.ui.stream.UserFeedPresenter
import uk.co.tellelio.corelib.UserManager

class NavStreamPresenterImpl(
        private val content: ContentRepository,
        private val imageLoader: ImageLoader,
        private val adGenerator: StreamAdGenerator,
        private val analytics: StreamAnalytics,
        private val savedAnalytics: SavedAnalytics,
        private val prefsRepo: PreferenceRepository,
        private val userManager: UserManager,
        private val config: RemoteConfig,
        private val contentStore: ContentPersistentStore,
        private val gdprStore: GdprLocalStorage,
        private val feedUpdateNotifier: FollowFeedChangeNotifier,
        private val networkDetector: NetworkStateDetector
) : NavStreamContract.Presenter() {

    private var contentMonitor: Subscription? = null
    private var loginMonitor: Subscription? = null
    private var onlineMonitor: Subscription? = null
    private var followUpdateSub: Subscription? = null

    private var model: StreamModel? = null
    override val isOnline: Boolean
        get() = networkDetector.isOnline()
    /**
     * Read once at construction, then kept current by the login monitor, which also rebuilds the
     * pages.
     */
    override var isLoggedIn: Boolean = userManager.isLoggedIn()

    // Article capture context
    private var pendingSaveArticleId: String? = null
    private var pendingSaveArticleHeadline: String? = null
    private var pendingFollowPreview: PreviewItem? = null

    private fun clearPendingPostLoginActions() {
        pendingSaveArticleId = null
        pendingFollowPreview = null
    }

    private val pagesList: ArrayList<StreamContract.Presenter> = ArrayList()
    // Separate list to make it easier to manage tabs that lead to the Feed and Save
    private val savedListForFeedSaved: ArrayList<StreamContract.Presenter> = ArrayList()
    private var currentPresenter: StreamContract.Presenter? = null
    private var index: Int = 0

    private var feedPresenterList: MutableList<UserFeedPresenter> = ArrayList()
    /**
     * The feed and saved presenters live for the whole presenter. Rebuilds never replace them,
     * unlike the editorial pages.
     */
    private val userFeedPresenter = UserFeedPresenter(
            content, feedUpdateNotifier,
            this,
            imageLoader, adGenerator, prefsRepo, "feed")
    private val savedArticlesPresenter = SavedArticlePresenter(
            content,
            this,
            imageLoader, adGenerator, prefsRepo, "saved")


    //region Lifecycle methods
    /**
     * Handle attachView of a new View, subscribing to login, network, feed and content updates
     *
     * @param view The View instance that will represent this presenter
     */
    override fun attachView(view: NavStreamContract.View) {
        super.attachView(view)
        // Runs on every attach. The privacy dialog appears whenever gdprStore still asks for it.
        showStartingSectionStream()

        // Each monitor is unsubscribed before being replaced, so repeated attachView calls don't
        // stack duplicate subscriptions.
        loginMonitor?.unsubscribe()
        loginMonitor = userManager.monitorLoginStatus()
                .subscribe({ onLoginStatusChanged(it) })

        onlineMonitor?.unsubscribe()
        onlineMonitor = networkDetector.monitorStatus()
                .subscribe({ onNetworkStateChanged(it) })

        followUpdateSub?.unsubscribe()
        followUpdateSub = feedUpdateNotifier.monitor()
                .subscribe({ onFeedUpdatesAvailable(it) })

        contentMonitor?.unsubscribe()
        // An error ends this subscription, and the handler does nothing. The last model and pages
        // stay in place.
        contentMonitor = content.editorialStream()
                .subscribe({ //OnNext
                    model = it
                    configureStreamPages()
                }, { //OnError
                })

    }

    /**
     * Unsubscribe the login, content, network and feed-update monitors and detach the View
     */
    override fun detachView() {

        loginMonitor?.unsubscribe()
        loginMonitor = null

        contentMonitor?.unsubscribe()
        contentMonitor = null

        onlineMonitor?.unsubscribe()
        onlineMonitor = null

        followUpdateSub?.unsubscribe()
        followUpdateSub = null

        super.detachView()
    }

    private fun showStartingSectionStream() {
        //privacy policy for GDPR regulations.
        if (gdprStore.shouldShowPrivacyPolicy()) {
            view.showPrivacyPolicyDlg(NAV_STREAM_REQ_GDPR, config.gdprPopupText(), gdprStore)
        }
    }

    /**
     * Load the feed content and config Views to display it. Handle login, onboarding etc
     * delegates content loading to the Feed Presenter
     *
     * @param isReloading Set to true to reload the feed even if it is already the current stream
     */
    private fun showUserFeed(isReloading: Boolean = false) {
        if (currentPresenter === userFeedPresenter && !isReloading) {
            return
        }

        // Set before the online and login checks, so the feed becomes current even when it stops
        // at a dialog or the offline message.
        currentPresenter = userFeedPresenter

        if (!checkCanPerformOnlineAction()) return

        // Order is onboarding, then login, then loading. Each dialog's result comes back through
        // handleRequestReturn.
        if (!prefsRepo.hasUserOnboarded()) {
            //Kick off onboarding
            view.showMyTelegraphOnboarding(NAV_STREAM_REQ_FEED_TOUT)
        } else if (!isLoggedIn) {
            //Get login
            view.showMyTelegraphLogin(NAV_STREAM_REQ_FEED_LOGIN)
        } else {
            //Setup Feed Content (onboarding and login handled in flow before this point)
            userFeedPresenter.reload()
            view.showUserFeedFragment(userFeedPresenter.streamId)
        }
    }

    /**
     * Selected Menu item Saved, load content / Views and handle login flow and onboarding
     * Delegates content load to the Saved Presenter
     */
    private fun showSavedArticles() {
        if (currentPresenter === savedArticlesPresenter) {
            return
        }

        currentPresenter = savedArticlesPresenter

        // The online check applies only when a login or register dialog is needed. A logged-in
        // user gets the saved list without it.
        if (!isLoggedIn) {
            if (!checkCanPerformOnlineAction()) return
            // Onboarded users are asked to log in; everyone else is sent to registration.
            if (prefsRepo.hasUserOnboarded()) {
                view.showMyTelegraphLogin(NAV_STREAM_REQ_SAVED)
            } else {
                view.showMyTelegraphRegister(NAV_STREAM_REQ_SAVED)
            }
        } else {
            savedArticlesPresenter.reload()
            view.showUserSavedArticlesFragment(savedArticlesPresenter.streamId)
        }
    }
    //endregion

    //region Article save logic
    // ********************************************************************************************
    // Save Article Logic
    // ********************************************************************************************

    /**
     * Save or unsave an Article, or show the registration wall first when not logged in.
     *
     * @param articleId Article Id to un/save
     * @param headline Headline to share with Analytics
     * @param wasSaved Is this item currently Saved on User Profile
     */
    override fun toggleSaveArticle(articleId: String, headline: String,
                                   wasSaved: Boolean) {
        if (!checkCanPerformOnlineAction()) return

        if (isLoggedIn) {
            if (wasSaved) {
                // UnSave
                savedAnalytics.unSaveArticle(articleId, headline, analyticsSource)
                // Analytics fire before the outcome is known. A failed call only shows a toast
                // through the callback.
                prefsRepo.unsaveArticle(articleId, { view.showUnsaveFailedToast() })
            } else {
                savedAnalytics.saveArticle(articleId, headline, analyticsSource)
                prefsRepo.saveArticle(articleId, { view.showSaveFailedToast() })
            }
        } else {
            // Kept so the save can be replayed once the regwall returns success.
            this.pendingSaveArticleId = articleId
            this.pendingSaveArticleHeadline = headline
            view.showMyTelegraphRegwallDlg(NAV_STREAM_REQ_SAVE_ARTICLE)
        }
    }

    /**
     * Throws InvalidParameterException when no stream is current. Logged-in save, unsave and
     * follow actions all read this.
     */
    private val analyticsSource: String
        get() = currentPresenter?.analyticsSource
                ?: throw InvalidParameterException("Invalid presenter")

    /**
     * Open the Follow selection dialog, injecting Lambdas to handle the error messages.
     *
     * @param preview Preview metadata containing the authors and topics to follow
     */
    override fun followFrom(preview: PreviewItem) {
        if (!checkCanPerformOnlineAction()) return

        if (isLoggedIn) {
            view.showFollowSelectDlg(preview.authors,
                    preview.topics,
                    analyticsSource,
                    { view.showFollowFailedToast() },
                    { view.showUnfollowFailedToast() })
        } else {
            // Kept so the follow dialog can be reopened once the regwall returns success.
            this.pendingFollowPreview = preview
            view.showMyTelegraphRegwallDlg(NAV_STREAM_REQ_FOLLOW)
        }
    }


    //endregion

    //region Menu selection
    // ********************************************************************************************
    // Menu Section Selector Logic
    // ********************************************************************************************

    override fun menuStreamSelected(sectionUid: String) {
        val position = getPositionOfStreamSection(sectionUid)
        if (position >= 0) {
            currentPresenter = pagesList[position]
            view.showStreamAtPosition(position)
        } else {
            // An unknown uid leaves the current page unchanged and is only logged.
            Crashlytics.log("NavStreamPresenter::menuStreamSelected uid = " + sectionUid)
        }
    }

    override fun menuFeedSelected() {
        showUserFeed()
    }

    override fun menuSavedSelected() {
        showSavedArticles()
    }

    override fun menuPrefsSelected() {
        view.showMyTPreferences()
    }

    override fun menuSettingsSelected() {
        view.showSettingsActivity()
    }


    //endregion

    //region Processing activity results from nav requests
    // ********************************************************************************************
    // Activity Result Processing
    // ********************************************************************************************

    /**
     * Process result codes to kick off next load in the flow after returning from the privacy,
     * login, onboarding or registration wall requests
     * @param requestCode Code of the request
     * @param success Was this successful
     * @return true if we processed it, return false otherwise
     */
    override fun handleRequestReturn(requestCode: Int, success: Boolean): Boolean {
        val res = try {
            when (requestCode) {
                NAV_STREAM_REQ_GDPR -> {
                    if (success) {
                        // Tracking SDKs are started only once the privacy dialog returns success.
                        NewsApp.getApp().initTrackingSDKs()
                    }
                    true
                }
                NAV_STREAM_REQ_FEED_LOGIN -> {
                    if (success) {
                        showUserFeed(true)
                    }
                    true
                }
                NAV_STREAM_REQ_SAVED -> {
                    if (success) {
                        currentPresenter = null
                        showSavedArticles()
                    }
                    true
                }
                NAV_STREAM_REQ_SAVE_ARTICLE -> {
                    if (success) {
                        // Relies on toggleSaveArticle having stored the id and headline before the
                        // regwall was shown; otherwise `!!` throws. The replay always passes
                        // wasSaved = false, so it saves rather than toggles.
                        toggleSaveArticle(pendingSaveArticleId!!, pendingSaveArticleHeadline!!, false)
                    }
                    true
                }
                NAV_STREAM_REQ_FOLLOW -> {
                    if (success) {
                        // Relies on followFrom having stored the preview before the regwall was
                        // shown; otherwise `!!` throws.
                        followFrom(pendingFollowPreview!!)
                    }
                    true
                }
                NAV_STREAM_REQ_FEED_TOUT -> {
                    if (success) {
                        analytics.trackMyFeedFromOnboarding()
                        // Passing true skips the early return in showUserFeed. That return would
                        // otherwise fire, because currentPresenter was already set to the feed
                        // before onboarding was shown.
                        showUserFeed(true)
                    } else {
                        //No onboarding user goes to the first tab instead
                        if (pagesList.isNotEmpty()) {
                            currentPresenter = pagesList[0]
                        }
                    }
                    true
                }
                else -> false
            }
        } finally {
            // Runs even when the request code is unhandled or a branch throws. The pending values
            // are read inside the `when` first, so a replay below still sees them. Afterwards the
            // pending article id and follow preview are null again.
            clearPendingPostLoginActions()
        }

        return res
    }

    /**
     * Detect changes due to back navigation from article, and route to next View
     *
     * @return Always true
     */
    override fun handleBackFromArticle(result: BrowserResult): Boolean {
        Timber.d("Back from article!")

        // Saved and feed results are matched by sectionUid before the general search. They are
        // overlays above the pager and have no page (position -1): the pager stays, and their
        // presenter, which is current, gets the article.
        val position = if (result.sectionUid == savedArticlesPresenter.sectionUid) {
            getSavedStreamPosition()
        } else if (result.sectionUid == userFeedPresenter.sectionUid) {
            getFeedStreamPosition()
        } else {
            getPositionOfStreamSection(result.sectionUid)
        }

        if (position >= 0) {
            view.showStreamAtPosition(position)
        }
        if (position >= 0 || currentPresenter is SavedArticlePresenter || currentPresenter is UserFeedPresenter) {
            currentPresenter?.apply {
                // The pending article goes to whichever presenter is current when this runs.
                this.setPendingArticle(result.tmgId)
                analytics.trackStreamFromArticleBack(analyticsFeedName, result.pageId)
            }
            Timber.d("Back from article!")
        }

        return true
    }

    //endregion

    //region Article browser logic
    // ********************************************************************************************
    // Article Clicker Logic
    // ********************************************************************************************

    /**
     * Open Article View, attach Content so we can swipe forward/back in current Stream

     * @param preview Preview Item for the starting article
     */
    override fun showArticleBrowser(preview: PreviewItem, contentModel: StreamModel) {
        view.showArticleBrowser(preview, contentModel)
    }

    //endregion

    override fun onPageScrollStateChanged(state: Int, dragFinished: Int, position: Int, offset: Float) {
        // A settled drag with a zero offset is not counted as a swipe.
        if (state == dragFinished && isASwipeGesture(offset)) {
            val sectionTitle = getSectionTitle(position, offset)
            analytics.trackStreamSwipe(sectionTitle, "none")
        }

        // Must run after getSectionTitle, which compares against the previous value. For example,
        // a previous value of 1.0 with page 1 and offset 0.3 gives 1.3 > 1.0, so the swipe counts
        // as right and page 2's title is tracked.
        positionAndOffset = position + offset
    }

    override fun onMenuTabClick(index: Int) {
        analytics.trackStreamTabClick(pagesList[index].streamTitle, "none")
    }

    private var positionAndOffset: Float = 0.toFloat()

    private fun getSectionTitle(currPage: Int, offset: Float): String {
        // A swipe to the right reports the page being moved towards (currPage + 1); any other
        // swipe reports currPage.
        val index = if (isSwipeRight(currPage, offset)) currPage + 1 else currPage
        val title = pagesList[index].streamTitle
        return title
    }

    private fun isASwipeGesture(offset: Float): Boolean {
        // Any non-zero offset counts, whatever its sign or size.
        return offset != 0.toFloat()
    }

    private fun isSwipeRight(currPage: Int, offset: Float): Boolean {
        return currPage + offset > positionAndOffset
    }

    private fun onLoginStatusChanged(loggedIn: Boolean) {
        isLoggedIn = loggedIn
        configureStreamPages()
    }

    private fun onNetworkStateChanged(online: Boolean) {
        if (online) {
            view.showOnline()
        } else {
            view.showOffline(contentStore.lastOnlineTime())
        }
        // Forwards the network state only to the current stream.
        currentPresenter?.apply {
            onNetworkStateChanged(online)
        }
    }

    private fun onFeedUpdatesAvailable(updates: Boolean) {
        view.showNewFeedContent(updates)
    }

    //region Helper methods

    /**
     * Check if Online actions available when button pressed, inform UI if not possible
     * @return true if online
     */
    override fun checkCanPerformOnlineAction(): Boolean {
        if (!isOnline) {
            view.showNotAvailableOfflineMsg()
        }
        return isOnline
    }
    //endregion


    // ********************************************************************************************
    // Section UI Logic / Pager Logic
    // ********************************************************************************************

    /**
     * Rebuild the stream pages from the enabled sections of the current model and restore the
     * selected tab. Does nothing when there is no valid model.
     */
    private fun configureStreamPages() {

        // A null model counts the same as an error model, so nothing is rebuilt until a valid
        // model arrives.
        if (this.model?.isError ?: true) {
            Timber.d("Not updating section bar, no valid section data available...")
            return
        }

        // Getting the index of the presenter !
        val currentSectionPresenterIndexBeforeSectionUpdate = if (currentPresenter is EditorialSectionPresenter) {
            val sectionID = (currentPresenter as EditorialSectionPresenter).sectionUid
            getPositionOfStreamSection(sectionID)
        } else {
            -1
        }

        val sectionPresenters = ArrayList<StreamContract.Presenter>()
        // Both presenters are appended on every rebuild. find in getStreamPresenterForFeedOrSaved
        // returns the first match, so the result of a lookup is the same either way.
        savedListForFeedSaved.add(userFeedPresenter)
        savedListForFeedSaved.add(savedArticlesPresenter)

        // Create all other sections
        model?.getMeta()?.enabledSections()?.filter { !it.isCarouselSection }?.forEach {
            val title = it.displayName()
            val uid = it.uid()
            sectionPresenters.add(EditorialSectionPresenter(title, uid, content, this, imageLoader, adGenerator, prefsRepo))
        }


        // The list is cleared and refilled in place before pagesUpdated, so the pager reads the
        // new pages through getPageCount and getPresenterForPage.
        pagesList.clear()
        pagesList.addAll(sectionPresenters)

        // Updating page state. Notifying the View about the new data available, reloading the Pager !
        view.pagesUpdated()

        if (pagesList.isEmpty()) return

        index = getInitialTabIndex(currentPresenter, currentSectionPresenterIndexBeforeSectionUpdate)

        // Showing the new tab on the Pager!
        view.showStreamAtPosition(index)

        // This line of code is important !
        currentPresenter = this.pagesList[index]
    }

    /**
     * Picks the tab to show after a rebuild. With no previous presenter it uses the first
     * editorial page. Otherwise it finds the previous presenter's page, falling back to the old
     * editorial index.
     */
    private fun getInitialTabIndex(presenterWas: StreamContract.Presenter?, indexForEditorialPresenters: Int): Int {
        val index: Int
        if (presenterWas == null) {
            index = getFirstEditorialPosition()
        } else {
            var tmpIndex = if (presenterWas is EditorialSectionPresenter) {
                getPositionOfStreamSection(presenterWas.sectionUid)
            } else if (presenterWas is SavedArticlePresenter) {
                getSavedStreamPosition()
            } else if (presenterWas is UserFeedPresenter) {
                getFeedStreamPosition()
            } else {
                getFirstEditorialPosition()
            }

            if (tmpIndex == -1) {
                // -1 from both sources still gives -1. An old index of 3 with first editorial 0
                // gives 3, and an old index of -1 gives 0.
                tmpIndex = Math.max(indexForEditorialPresenters, getFirstEditorialPosition())
            }

            index = tmpIndex
        }
        return index
    }

    override fun getPageCount(): Int {
        return pagesList.size
    }

    /**
     * Get the presenter stored in the pagesList at the given position.
     *
     * @param position position in the list of StreamContract.Presenter
     * @return the Presenter at that position
     */
    override fun getPresenterForPage(position: Int): StreamContract.Presenter {
        val p = pagesList[position]
        Timber.d("Lookup presenter at pos: $position, got ${p.streamId}")
        return p
    }

    /**
     * Pass the current stream presenter that the user is browsing.
     *
     * @param currentPageIndex position in the list of StreamContract.Presenter
     */
    override fun onPageChanged(currentPageIndex: Int) {
        currentPresenter = pagesList[currentPageIndex]
    }

    /**
     * Get title of a given stream using his position on the pager
     *
     * @param position The position of the stream on the pager
     * @return the title of the stream
     */
    override fun getPageTitle(position: Int): String {
        return pagesList[position].streamTitle
    }

    fun getFirstEditorialPosition(): Int {
        var x = 0
        for (p in pagesList) {
            if (p is EditorialSectionPresenter) {
                return x
            }
            x++
        }
        return -1
    }

    private fun getPositionOfStreamSection(sectionUid: String): Int {
        var x = 0
        for (p in pagesList) {
            if (p is EditorialSectionPresenter && p.sectionUid == sectionUid) {
                return x
            }
            x++
        }
        return -1
    }

    fun getSavedStreamPosition(): Int {
        var x = 0
        for (p in pagesList) {
            if (p is SavedArticlePresenter) {
                return x
            }
            x++
        }
        return -1
    }

    fun getFeedStreamPosition(): Int {
        var x = 0
        for (p in pagesList) {
            if (p is UserFeedPresenter) {
                return x
            }
            x++
        }
        return -1
    }

    /**
     * Get a Stream Presenter from id
     */
    override fun getStreamPresenter(presenterId: String): StreamContract.Presenter {
        return try {
            // Logged and then rethrown, so callers still get the IllegalStateException.
            pagesList.find { it.streamId == presenterId } ?: throw IllegalStateException("Unknown section referenced = $presenterId. pageList.size = ${pagesList.size}")
        } catch (e: IllegalStateException) {
            Timber.e("Cannot find presenter for $presenterId. pageList.size = ${pagesList.size}")
            throw e
        }
    }

    override fun getStreamPresenterForFeedOrSaved(presenterId: String): StreamContract.Presenter {
        return try {
            // Searches the feed/saved list, not pagesList, although the message reports pagesList
            // size.
            savedListForFeedSaved.find { it.streamId == presenterId } ?: throw IllegalStateException("Unknown section referenced = $presenterId. pageList.size = ${pagesList.size}")
        } catch (e: IllegalStateException) {
            Timber.e("Cannot find presenter for $presenterId. pageList.size = ${pagesList.size}")
            throw e
        }
    }

    /**
     * Reset the current presenter to the stream at the last selected index
     */
    override fun setCurrentPresenterToStream() {
        // index comes from the last configureStreamPages call.
        currentPresenter = pagesList.getOrNull(index)
    }

    companion object {

        // Activity Result Request Tags
        const val NAV_STREAM_REQ_GDPR: Int = 6001
        const val NAV_STREAM_REQ_FEED_LOGIN: Int = 6002
        const val NAV_STREAM_REQ_SAVED: Int = 6003
        const val NAV_STREAM_REQ_SAVE_ARTICLE: Int = 6004
        const val NAV_STREAM_REQ_FOLLOW: Int = 6005
        const val NAV_STREAM_REQ_FEED_TOUT: Int = 6006

    }
}
