/*
 * Presents the user's saved-articles stream, fed by the repository's saved stream and refreshed
 * only while the parent reports a logged-in user. Un-saving an article here removes its row from
 * the view at once. While offline, every tracked article is also reported to its listener as
 * saved.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import rx.Observable
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract

class SavedArticlePresenter(private val contentRepo: ContentRepository,
                            parent: NavStreamContract.Presenter,
                            imageLoader: ImageLoader,
                            adGenerator: StreamAdGenerator,
                            prefsRepo: PreferenceRepository,
                            override val streamId: String)
    : StreamPresenter(parent, imageLoader, adGenerator, prefsRepo) {

    override val streamTitle: String
        get() = "Saved"

    override val analyticsFeedName: String
        get() = "myTelegraphSaved"
    override val analyticsSource: String
        get() = "savedStream"

    /**
     * Fixed uid, separate from streamId, which the constructor supplies.
     */
    val sectionUid: String
        get() = "saved"

    override fun attachView(view: StreamContract.View) {
        super.attachView(view)

        view.initEmptyViewForSaved()
        // A logged-out user is redirected here; reload repeats the same check, so it only runs
        // for a logged-in user.
        if (!parent.isLoggedIn)
            parent.menuStreamSelected("")
        else
            reload()
    }

    override fun reload() {
        if (parent.isLoggedIn)
            contentRepo.refreshSavedStream()
        else
            parent.menuStreamSelected("")
    }

    override fun selectContentSource(): Observable<StreamModel> {
        return contentRepo.savedStream()
    }

    /**
     * Returns false with no change when the superclass check blocks the online action, and also
     * when the superclass toggle returns true; otherwise the row for articleId is removed from the
     * view and true is returned.
     */
    override fun onToggleSaveArticle(articleId: String, headline: String): Boolean {
        val canCont = super.checkCanPerformOnlineAction()
        if (!canCont) return false
        val isSaved = super.onToggleSaveArticle(articleId, headline)
        if (isSaved) return false
        view.removeArticleWithId(articleId)
        return true
    }

    override fun trackSaveChanges(articleId: String, listener: SavedStatusChanged.Observer) {
        super.trackSaveChanges(articleId, listener)
        // When offline, the listener is told true right after the superclass call, whatever else
        // it has been sent.
        if (!parent.isOnline) listener.savedStateChanged(true)
    }

}
