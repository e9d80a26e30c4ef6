/*
 * Lists onboarding channels and their topics so the user can pick topics, and keeps picked topics
 * in a map keyed by topic id. After each change it tells the host controller whether Next is
 * allowed, which needs at least one pick. Channels come through a Binder in the arguments set by
 * newInstance. onAttach must run first to set the controller; onCreate then loads the model and
 * clears selection flags, and onViewCreated wires the RecyclerView.
 */
package uk.co.tellelio.android.onboarding.myt.ui

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher

import uk.co.tellelio.android.R
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingController
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic

class SelectTopicsFragment : Fragment() {

    /**
     * Set in onAttach; the host activity must implement MyTelegraphOnboardingController, otherwise
     * the cast throws.
     */
    private lateinit var controller: MyTelegraphOnboardingController

    private val model: MutableList<OnboardingChannel> = mutableListOf()
    /**
     * Keying by id means picking the same topic twice keeps one entry.
     */
    private val selectedMap: HashMap<String, OnboardingTopic> = hashMapOf()
    val selectedTopics: MutableCollection<OnboardingTopic>
        get() = selectedMap.values

    /**
     * The adapter calls back through these function references on topic taps and channel removals.
     */
    private val listAdapter: SelectTopicsListAdapter = SelectTopicsListAdapter(::onTopicClicked, ::onChannelRemoved)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        val args: Bundle? = arguments
        if (args != null) {
            // The channels travel as an object reference inside a Binder instead of being
            // parcelled, so this is the collection given to newInstance.
            val binder: SelectTopicsParamBinder? = args.getBinder(ARG_CHANNEL_LIST) as SelectTopicsParamBinder
            if (binder != null) {
                // Clearing first keeps a repeated onCreate from duplicating channels.
                model.clear()
                model.addAll(binder.channels)
                prepareModel()
            }
        }
    }

    /**
     * Clears every topic's selected flag, so flags left on shared topic objects do not show as
     * picked while selectedMap is empty.
     */
    private fun prepareModel() {
        for (channel in model) {
            for (topic in channel.topicList()) {
                topic.isSelected = false
            }
        }
    }

    /**
     * Keeps the topic flag and the map in step. For example, picking A, picking B, then unpicking
     * A leaves {B}, so Next stays enabled.
     */
    private fun onTopicClicked(topic: OnboardingTopic, isSelected: Boolean) {
        topic.isSelected = isSelected
        if (isSelected) {
            selectedMap.put(topic.id(), topic)
        } else {
            selectedMap.remove(topic.id())
        }
        controller.twitch()
        controller.enableNext(selectedMap.isNotEmpty())
    }

    private fun onChannelRemoved(channel: OnboardingChannel) {
        // The removed channel is not used; only the adapter's emptiness is checked again.
        showEmptyMessage(this.listAdapter.isEmpty())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.controller = context as MyTelegraphOnboardingController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_topics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        controller.enableNext(selectedMap.isNotEmpty())
    }

    private fun setupRecyclerView() {
        val context: Context = this.controller.activity() as Context
        val manager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The view exists only after onCreateView, which is why this runs from onViewCreated.
        val list: RecyclerView = this.view!!.findViewById(R.id.list_selection)
        list.layoutManager = manager
        list.adapter = this.listAdapter

        val label: String = resources.getString(R.string.select_topics);
        this.listAdapter.update(model, label)
        showEmptyMessage(this.listAdapter.isEmpty())
    }

    /**
     * The ViewSwitcher flips between two children, and the list's id is compared with the next
     * child's id to see which one shows. If empty and the next child is not the list, the list is
     * showing, so it flips to the other child. If not empty and the list is next, it flips back.
     * Otherwise nothing changes, so repeated calls are harmless.
     */
    private fun showEmptyMessage(isEmpty: Boolean) {
        if (isEmpty) {
            if (view!!.findViewById<RecyclerView>(R.id.list_selection).id != view!!.findViewById<ViewSwitcher>(R.id.switcher).nextView.id) {
                view!!.findViewById<ViewSwitcher>(R.id.switcher).showNext()
            }
        } else {
            if (view!!.findViewById<RecyclerView>(R.id.list_selection).id == view!!.findViewById<ViewSwitcher>(R.id.switcher).nextView.id) {
                view!!.findViewById<ViewSwitcher>(R.id.switcher).showNext()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Restores the Next state from the current picks when the fragment is shown again.
        if (!hidden) {
            controller.enableNext(selectedMap.isNotEmpty())
        }
    }

    /**
     * Holds the channel collection so it can pass through Bundle.putBinder.
     */
    private class SelectTopicsParamBinder(internal val channels: Collection<OnboardingChannel>) : Binder()

    companion object {
        private val ARG_CHANNEL_LIST: String = "channel_binder"

        fun newInstance(channels: Collection<OnboardingChannel>): Fragment {
            val fragment: SelectTopicsFragment = SelectTopicsFragment()
            val args: Bundle = Bundle()
            args.putBinder(ARG_CHANNEL_LIST, SelectTopicsParamBinder(channels))
            fragment.arguments = args
            return fragment
        }
    }
}
