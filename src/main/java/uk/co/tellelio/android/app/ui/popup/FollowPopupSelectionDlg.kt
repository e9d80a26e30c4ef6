/*
 * A popup fragment lets the user mark given authors and topics as followed or unfollowed, then
 * commits those choices to the preference repository when it detaches. Its inputs and callbacks
 * travel in the arguments bundle inside a Binder object, which initComponent reads back in
 * onAttach. A follow-set monitor from the repository triggers a full rebuild of the list from the
 * inputs while the view exists. It is connected in onViewCreated and disconnected in onDetach.
 * Clicks only record pending changes in per-id maps, and onDetach sends the non-empty maps to
 * prefs and analytics.
 */
package uk.co.tellelio.android.app.ui.popup

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.haptic.HapticFeedBack
import uk.co.tellelio.android.app.ui.popup.selection.model.FollowListItem
import uk.co.tellelio.android.common.analytics.follow.FollowAnalyticsImpl
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

class FollowPopupSelectionDlg : Fragment(), PopupManager.PopupDlg {

    companion object {

        /**
         * Packs every argument into one bundle entry so they come back when the fragment attaches;
         * returned as PopupDlg for PopupManager to show.
         */
        fun newInstance(authorList: Collection<Author>,
                        topicsList: Collection<Topic>,
                        popupManager: PopupManager,
                        analyticsSource: String,
                        onFailFollow: () -> Unit,
                        onFailUnFollow: () -> Unit,
                        onDismissed: () -> Unit): PopupManager.PopupDlg {

            val fragment = FollowPopupSelectionDlg()
            fragment.arguments = ParamBinder.asParamBundle(authorList, topicsList, popupManager, analyticsSource, onFailFollow, onFailUnFollow, onDismissed)
            return fragment
        }
    }

    @Inject internal lateinit var hapticFeedback: HapticFeedBack

    lateinit var popupManager: PopupManager
    private lateinit var onFailFollow: () -> Unit
    private lateinit var onFailUnfollow: () -> Unit
    override lateinit var onDismissed: () -> Unit

    private lateinit var analyticsSource: String

    @Inject lateinit var prefs: PreferenceRepository
    private lateinit var followSetMonitor: PreferenceRepository.FollowSetMonitor

    private val inputAuthors = ArrayList<Author>()
    private val inputTopics = ArrayList<Topic>()

    /**
     * Pending changes, keyed by id; a later click on the same id overwrites the earlier entry.
     */
    private val followAuthors = HashMap<String, Author>()
    private val unfollowAuthors = HashMap<String, Author>()

    private val followTopics = HashMap<String, Topic>()
    private val unfollowTopics = HashMap<String, Topic>()

    private val analytics = FollowAnalyticsImpl()

    override val fragment : Fragment  get() =  this

    /**
     * Each click moves an id into one map and out of its opposite, so an id is never pending in
     * both; e.g. follow then unfollow author A leaves A only in unfollowAuthors.
     */
    private val listAdapter = FollowListAdapter(object : FollowListItem.ItemClickHandler{

        override fun onAuthorClicked(author: Author, follow: Boolean) {

            // An author whose id is null is ignored entirely, with no vibration and no record.
            author.id?.let {authorId ->
                if (follow) {
                    followAuthors[authorId] = author
                    unfollowAuthors.remove(authorId)
                    hapticFeedback.positiveVibrations()
                } else {
                    unfollowAuthors[authorId] = author
                    followAuthors.remove(authorId)
                    hapticFeedback.negativeVibrations()
                }
            }

        }

        // Topics are keyed by topic.id directly, with no null check.
        override fun onTopicClicked(topic: Topic, follow: Boolean) {

            if (follow) {
                followTopics[topic.id] = topic
                unfollowTopics.remove(topic.id)
                hapticFeedback.positiveVibrations()
            } else {
                unfollowTopics[topic.id] = topic
                followTopics.remove(topic.id)
                hapticFeedback.negativeVibrations()
            }

        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        retainInstance = false
    }

    override fun onAttach(context: Context) {

        // Injection and argument binding must run before monitorFollowSet below, because prefs is
        // an injected field.
        initComponent()

        super.onAttach(context)

        followSetMonitor = prefs.monitorFollowSet()
    }

    override val dlgTag: String get() = "FollowSelectionFragment"

    override val canCancel: Boolean get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dlg_follow_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupRecyclerView()

        // The listener is registered before connect, so it is already in place when the monitor
        // starts.
        followSetMonitor.setOnDataUpdated { handlePrefsUpdates() }
        followSetMonitor.connect()
    }

    private fun setupRecyclerView() {

        val layoutMgr = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // view is non-null here because this runs from onViewCreated, after onCreateView returned
        // the inflated layout.
        view!!.findViewById<RecyclerView>(R.id.list_selection).let {
            it.layoutManager = layoutMgr
        }

        view!!.findViewById<RecyclerView>(R.id.list_selection).let {
            it.adapter = listAdapter
        }

        listAdapter.setDisplayHeadersAtStartUp(true)
        listAdapter.setStickyHeaders(true)
    }

    /**
     * called when prefs repository is updated with follow changes
     */
    private fun handlePrefsUpdates() {
        // The adapter is emptied and refilled from the original inputs, and the monitor supplies
        // the current follow state; pending clicks are not passed in.
        listAdapter.clear()
        listAdapter.populate(inputTopics, inputAuthors, followSetMonitor)
    }

    override fun onDetach() {
        super.onDetach()

        // List updates stop before the pending changes are written below.
        followSetMonitor.disconnect()

        updatePrefs()
    }

    /**
     * Updates prefs with any changes made by the user
     */
    private fun updatePrefs() {

        // Follow and unfollow are separate calls, each skipped when both of its maps are empty. A
        // failure runs the matching callback that was given to newInstance.
        if (!followAuthors.isEmpty() || !followTopics.isEmpty())
            prefs.follow(followAuthors.values, followTopics.values) { onFailFollow() }

        if (!unfollowAuthors.isEmpty() || !unfollowTopics.isEmpty())
            prefs.unFollow(unfollowAuthors.values, unfollowTopics.values) { onFailUnfollow() }

        // Analytics are sent from the same pending maps, not from the prefs results.
        sendFollowAnalytics()
    }

    /**
     * Updates the analytics with any new changes made by the user within this session
     */
    private fun sendFollowAnalytics() {

        // Each non-empty map becomes its own analytics call, tagged with the analyticsSource given
        // to newInstance.
        if (!followAuthors.isEmpty()) analytics.followAuthors(followAuthors, analyticsSource)
        if (!followTopics.isEmpty()) analytics.followTopics(followTopics, analyticsSource)
        if (!unfollowAuthors.isEmpty()) analytics.unFollowAuthors(unfollowAuthors, analyticsSource)
        if (!unfollowTopics.isEmpty()) analytics.unFollowTopics(unfollowTopics, analyticsSource)
    }

    /**
     * Injects dependencies and reads the params passed through the arguments bundle
     */
    private fun initComponent() {
        // Injection fills hapticFeedback and prefs; both must be set before the click handler or
        // onAttach use them.
        AndroidSupportInjection.inject(this)
        // If the arguments bundle or its binder entry is missing, the cast in setFromBundle
        // throws, so a fragment made without newInstance fails here.
        ParamBinder.setFromBundle(arguments, this)
    }

    /**
     * Param binder to allow the passing of constructor params through the fragment bundle
     */
    private class ParamBinder private constructor(val authors: Collection<Author>,
                                                  val topics: Collection<Topic>,
                                                  val popupManager: PopupManager,
                                                  val analyticsSource: String,
                                                  val onFailFollow: () -> Unit,
                                                  val onFailUnFollow: () -> Unit,
                                                  val onDismissed: () -> Unit): Binder() {
        /**
         * Construction is only possible through asParamBundle, which keeps the bundle key and the
         * reading side in step.
         */
        companion object {

            internal fun asParamBundle(authors: Collection<Author>,
                                       topics: Collection<Topic>,
                                       popupManager: PopupManager,
                                       analyticsSource: String,
                                       onFailFollow: () -> Unit,
                                       onFailUnFollow: () -> Unit,
                                       onDismissed: () -> Unit): Bundle {
                return Bundle().apply {
                    // The key must match the one read in setFromBundle.
                    putBinder("param_binder",  ParamBinder(authors, topics, popupManager, analyticsSource, onFailFollow, onFailUnFollow, onDismissed))
                }
            }

            internal fun setFromBundle(bundle: Bundle?, fragment: FollowPopupSelectionDlg) {
                val binder = bundle?.getBinder("param_binder") as ParamBinder
                // Inputs are appended to the fragment's own lists, which handlePrefsUpdates reuses
                // on every rebuild.
                fragment.inputAuthors.addAll(binder.authors)
                fragment.inputTopics.addAll(binder.topics)
                fragment.popupManager = binder.popupManager
                fragment.analyticsSource = binder.analyticsSource
                fragment.onFailFollow = binder.onFailFollow
                fragment.onFailUnfollow = binder.onFailUnFollow
                fragment.onDismissed = binder.onDismissed
            }
        }
    }



}
