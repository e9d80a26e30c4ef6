/*
 * Presents one editorial section as a stream page: its content source is the whole editorial
 * stream, and getPreviews narrows that model to this section's uid. The follow-set monitor is
 * created at construction. It is given a reload callback and connected when a view attaches, and
 * it is disconnected before the superclass detaches. While no model is loaded, getPreviews yields
 * an empty list and reload asks the repository for a refresh.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import rx.Observable
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract

class EditorialSectionPresenter(private val sectionName: String,
                                val sectionUid: String,
                                private val contentRepo: ContentRepository,
                                parent: NavStreamContract.Presenter,
                                imageLoader: ImageLoader,
                                adGenerator: StreamAdGenerator,
                                prefsRepo: PreferenceRepository
) : StreamPresenter(parent, imageLoader, adGenerator, prefsRepo) {

    private val followSetMonitor: PreferenceRepository.FollowSetMonitor

    override val streamId: String
        get() = sectionUid
    override val streamTitle: String
        get() = sectionName

    override val analyticsFeedName: String
        get() = "stream"
    override val analyticsSource: String
        get() = "stream"

    private val hasPrefsMenu = true

    init {
        followSetMonitor = prefsRepo.monitorFollowSet()
    }

    // attach/detach view
    override fun attachView(view: StreamContract.View) {
        super.attachView(view)

        // The callback is set before connect so that any update the monitor delivers once
        // connected reaches reload.
        followSetMonitor.setOnDataUpdated { reload() }
        followSetMonitor.connect()

        view.initEmptyViewForStream()
    }

    override fun getPreviews(): List<PreviewItem> {
        // Copied to a local so the null check and the call below see the same value, which lets
        // Kotlin smart-cast it.
        val contentModel = this.contentModel
        return when (contentModel) {
            null -> emptyList()
            else -> {
                contentModel.getSectionPreviews(sectionUid)
            }
        }
    }

    override fun detachView() {
        // Disconnected first so no follow-set update calls reload once the view is gone.
        followSetMonitor.disconnect()
        super.detachView()
    }

    override fun selectContentSource(): Observable<StreamModel> {
        return contentRepo.editorialStream()
    }

    /**
     * Fetches the editorial stream again when this section has nothing to show (its load failed).
     * A section showing cards keeps them: every new stream rebuilds the pages, and each new page's
     * follow-set monitor calls this as it connects.
     */
    override fun reload() {
        if (contentModel == null) {
            contentRepo.refreshEditorialStream()
        }
    }
}
