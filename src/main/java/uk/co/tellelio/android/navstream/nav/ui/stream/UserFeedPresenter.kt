/*
 * Supplies the stream base class with the follow stream from the content repository and adds two
 * extra ways to reload: a change to the user's follow set reloads at once, while the feed-update
 * notifier shows a pop-down message whose action reloads. reload refreshes the follow stream only
 * for a logged-in user and otherwise hands control back to the parent's stream selection. Its own
 * subscriptions are set up after the base attach and torn down before the base detach.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import rx.Observable
import rx.Subscription

import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.FollowFeedChangeNotifier
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract

/**
 * This is the 'my feed' stream: the articles of the topics the user follows.
 */
class UserFeedPresenter(
        private val contentRepo: ContentRepository,
        private val feedUpdateNotifier: FollowFeedChangeNotifier,
        parent: NavStreamContract.Presenter,
        imageLoader: ImageLoader,
        adGenerator: StreamAdGenerator,
        prefsRepo: PreferenceRepository,
        override val streamId: String
) : StreamPresenter(parent, imageLoader, adGenerator, prefsRepo) {

    private val followSetMonitor = prefsRepo.monitorFollowSet()
    private val hasPrefsMenu = true
    private var followUpdateSub: Subscription? = null

    val sectionUid: String
        get() = "feed"

    override val streamTitle: String
        get() = "My Feed"

    override fun attachView(view: StreamContract.View) {
        super.attachView(view)
        followSetMonitor.setOnDataUpdated { reload() }
        followSetMonitor.connect()

        // Cancels any earlier subscription first, so repeated attaches don't leave two listeners
        // on the notifier.
        followUpdateSub?.unsubscribe()
        followUpdateSub = feedUpdateNotifier.monitor().subscribe{ onFeedUpdatesAvailable(it) }

        view?.initEmptyViewForFeed()
        view?.showPrefsOptions(true)
    }

    private fun onFeedUpdatesAvailable(updateAvailable: Boolean) {
        // True shows the message with a reload action; false hides it.
        if(updateAvailable) {
            view?.showPopdownNotificationMessage( {reload()})
        }
        else {
            view.hidePopdownNotificationMessage()
        }
    }

    override fun detachView() {
        followUpdateSub?.unsubscribe()
        followUpdateSub = null
        followSetMonitor.disconnect()
        super.detachView()
    }

    /**
     * New content arrives through followStream, which the base attach already subscribed to,
     * rather than being returned here.
     */
    override fun reload() {
        if(parent.isLoggedIn) {
            contentRepo.refreshFollowStream()
        }
        else {
            parent.menuStreamSelected("")
        }
    }

    override fun selectContentSource(): Observable<StreamModel> {
        return contentRepo.followStream()
    }

    override val analyticsSource: String
        get() = "feed"

    override val analyticsFeedName: String
        get() = "myTelegraphFeed"
}
