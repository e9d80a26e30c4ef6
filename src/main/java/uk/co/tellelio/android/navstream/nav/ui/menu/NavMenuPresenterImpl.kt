/*
 * Drives a navigation menu of news sections from an editorial stream, with a browse mode and an
 * edit mode in which sections can be switched on or off. Attaching a view subscribes to the stream
 * and to a feed-change monitor, and each stream update rebuilds currentList, which backs
 * getNavItemCount and bindNavItem. Entering edit mode lists every non-carousel section. Leaving it
 * refreshes the stream if the selection changed, shows only enabled sections, then replays any
 * model that arrived during the edit. Menu actions are forwarded to the stream presenter and then
 * close the menu.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu

import rx.Subscription
import uk.co.tellelio.android.app.haptic.HapticFeedBack
import uk.co.tellelio.android.content.ContentRepository
import uk.co.tellelio.android.content.FollowFeedChangeNotifier
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.NewsSection
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.analytics.StreamAnalytics
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract
import uk.co.tellelio.corelib.UserManager

class NavMenuPresenterImpl(
    private val contentRepo: ContentRepository,
    private val feedUpdateNotifier: FollowFeedChangeNotifier,
    private val streamPresenter: NavStreamContract.Presenter,
    private val streamAnalytics: StreamAnalytics,
    private val hapticFeedBack: HapticFeedBack,
    private val prefsRepo: PreferenceRepository, private val userManager: UserManager
) : NavMenuContract.Presenter() {

    /**
     * Model the sections are read from; hasSelectionChanged asks it whether the toggles differ
     * from before.
     */
    private var model: StreamModel? = null
    /**
     * Newest model received during edit mode; only the last one is kept, and it is applied once
     * edit mode ends.
     */
    private var pendingModel: StreamModel? = null
    /**
     * Sections backing the adapter rows; rebuilt on each stream update outside edit mode and on
     * entering or leaving edit mode.
     */
    private val currentList = mutableListOf<NewsSection>()
    private var editMode = false

    private var streamSub: Subscription? = null
    private var feedUpdateSub: Subscription? = null

    override fun attachView(view: NavMenuContract.View) {
        super.attachView(view)
        // Dropping any earlier subscription first means attaching twice still leaves a single
        // stream subscription.
        streamSub?.unsubscribe()
        streamSub = contentRepo.editorialStream().subscribe(this::onStreamUpdated)

        feedUpdateSub?.unsubscribe()
        feedUpdateSub = feedUpdateNotifier.monitor().subscribe { onFeedContentAvailable(it) }
    }

    override fun detachView() {
        // Unsubscribing before the base detach stops further stream or feed callbacks from
        // reaching the view.
        streamSub?.unsubscribe()
        streamSub = null

        feedUpdateSub?.unsubscribe()
        feedUpdateSub = null
        super.detachView()
    }

    private fun onFeedContentAvailable(newContent: Boolean) {
        view.showNewFeedContent(newContent)
    }

    private fun onStreamUpdated(streamModel: StreamModel?) {
        // While editing, a new model is held back so the toggles on the current one are kept.
        if (editMode) {
            pendingModel = streamModel
            return
        }
        // Models without meta are stored, but the displayed list stays as it was.
        model = streamModel
        if (streamModel?.meta != null) {
            refreshLists()
        }
    }

    private fun refreshLists() {
        if (!editMode) {
            currentList.clear()
            // allSections already drops carousel sections, and this keeps only enabled ones:
            // sections A (enabled), B (disabled) and C (carousel) give just A.
            currentList.addAll(allSections().filter { it.isEnabled && !it.isCarouselSection })
            view.refreshMenu()
        }
    }

    /**
     * Empty when the model or its meta is null, so the menu shows zero rows instead of failing.
     */
    private fun allSections() = model?.meta?.allSections()?.filter { !it.isCarouselSection }
        ?: listOf()

    override fun menuSettingsSelected() {
        streamPresenter.menuSettingsSelected()
        view.closeMenu()
    }

    override fun menuEditSelected() {
        if (editMode) {
            exitEditMode()
        } else {
            enterEditMode()
        }
    }

    private fun enterEditMode() {
        // Edit mode lists disabled sections too, so they can be switched back on.
        currentList.clear()
        currentList.addAll(allSections())
        view.enterEditMode()
        view.refreshMenu()
        editMode = true
    }

    private fun exitEditMode() {
        // Only a changed selection refreshes the stream. The result reaches onStreamUpdated, and
        // it is held in pendingModel if it arrives before editMode is cleared.
        if (hasSelectionChanged()) {
            contentRepo.refreshEditorialStream()
        }
        currentList.clear()
        // Shows only the enabled sections straight away, before any refreshed model arrives.
        currentList.addAll(allSections().filter { it.isEnabled })
        view.exitEditMode()
        view.refreshMenu()
        editMode = false
        // pendingModel is cleared before the replay, and editMode is already false, so the
        // replayed model is applied rather than stored again.
        pendingModel?.let {
            pendingModel = null
            onStreamUpdated(it)
        }
    }

    private fun hasSelectionChanged() = model?.haveSelectedSectionsChanged() ?: false

    override fun menuFeedSelected() {
        // Analytics records the feed click only when the user has onboarded and is logged in;
        // navigation is forwarded either way.
        if (willNavigateToMyFeed()) {
            streamAnalytics.trackOnMenuClickedEvent(
                "myTelegraphFeedClick",
                "myTelegraphFeedButton",
                "myTelegraphFeed",
                ""
            )
        }
        streamPresenter.menuFeedSelected()
        view.closeMenu()
    }

    override fun menuSavedSelected() {
        streamAnalytics.trackOnMenuClickedEvent(
            "myTelegraphSavedClick",
            "savedArticlesButton",
            "myTelegraphSaved",
            ""
        )
        streamPresenter.menuSavedSelected()
        view.closeMenu()
    }

    override fun menuClosed() {
        // Closing the menu during an edit commits it, just as pressing edit again would.
        if (editMode) {
            exitEditMode()
        }
    }

    override fun getNavItemCount() = currentList.count()

    override fun bindNavItem(item: NavMenuContract.ItemView, pos: Int) {
        val section = currentList[pos]
        item.setText(section.displayName())

        // In edit mode a row click toggles the section; otherwise it tracks the click and opens
        // that section's stream.
        if (editMode) {
            item.enterEditMode(section.alwaysEnabled())
            item.setIsEnabled(section.isEnabled)
            item.setOnClickListener {
                toggleSelection(section, it)
            }
        } else {
            item.leaveEditMode()
            item.setOnClickListener {
                streamAnalytics.trackOnMenuClickedEvent(
                    "stream", "menuclick",
                    section.displayName(), section.pageId()
                )
                onSectionSelected(section.uid())
                NavStreamActivity.ACTIVITY_BIND_RELAY.accept(Any())
            }
        }
    }

    private fun toggleSelection(
        section: NewsSection,
        view: NavMenuContract.ItemView
    ) {
        // Always-enabled sections cannot be toggled, so clicks on them change nothing and give no
        // vibration.
        if(!section.alwaysEnabled()) {
            section.toggleEnabled()
            view.setIsEnabled(section.isEnabled)
            hapticFeedBack.positiveVibrations()
        }
    }

    private fun onSectionSelected(sectionUid: String) {
        streamPresenter.menuStreamSelected(sectionUid)
        view.closeMenu()
    }

    private fun willNavigateToMyFeed(): Boolean =
        prefsRepo.hasUserOnboarded() && userManager.isLoggedIn()
}
