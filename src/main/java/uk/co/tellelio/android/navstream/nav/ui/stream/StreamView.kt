/*
 * A Fragment that shows one content stream in a RecyclerView, using a presenter it gets from the
 * hosting NavStreamActivity by the id in its arguments or saved state. The presenter drives it
 * through StreamContract.View: it switches between content, empty, loading and error screens,
 * fills the adapter on refresh, and asks for scrolls. onViewCreated must run first, because it
 * assigns the lateinit presenter, adapter and layout manager that every other method uses.
 * onResume attaches the presenter and replays a scroll position passed in the arguments. onPause
 * detaches the presenter, cancels pending scrolls, snapshots the layout state and records the
 * first visible item in an activity-wide map keyed by pager position; onDestroy can later remove
 * that entry.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.ViewSwitcher

import com.crashlytics.android.Crashlytics

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher
import uk.co.tellelio.android.common.utils.ViewUtils
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity
import uk.co.tellelio.android.navstream.nav.ui.NavStreamContract
import uk.co.tellelio.android.navstream.preferences.model.PreferenceHelper

/**
 * Works only when hosted by NavStreamActivity, which supplies the presenter and keeps the shared
 * screen-state map.
 */
class StreamView : Fragment(), StreamContract.View {

        /**
         * Assigned in onViewCreated, so any contract call that arrives before then throws because
         * the property is lateinit.
         */
        private lateinit var presenter: StreamContract.Presenter
        private lateinit var listAdapter: GenericStreamListAdapter
        private lateinit var layoutManager: LinearLayoutManager

        /**
         * Pager position given to newInstance; its string form is the key this fragment uses in
         * the activity's screen-state map.
         */
        private var mRecyclerViewPosition = 0
        /**
         * Holds the activity-wide map fetched in onPause, which gets one entry added before it is
         * saved back.
         */
        private var fragmentRecyclerViewStateMap: HashMap<String, NavStreamContract.FragmentRecylerViewState>? = null
        /**
         * Pending scroll target read from the "recyclerViewState" argument; set back to null once
         * the delayed scroll has run.
         */
        private var mRecyclerViewState: NavStreamContract.FragmentRecylerViewState? = null
        private var showPrefsMenu = false
        /**
         * Always true here, so onCreate always marks the fragment as visible to the user.
         */
        private var mUserVisibleHint = true
        /**
         * Milliseconds resetRecyclerViewPosition waits before it replays a saved scroll.
         */
        private val DEFAULT_DELAY = 500

        /**
         * Lazy because resources are reachable only once the fragment is attached; computed on the
         * first offset scroll and reused afterwards.
         */
        private val headerHeight by lazy { headerHeight() }
        /**
         * Created on first use and bound to that thread's Looper; onPause clears every message on
         * it, so a pending replay never runs on a paused view.
         */
        private val scrollHandler by lazy { Handler() }
        /**
         * Keeps the layout manager's saved state from onPause until the next refreshList restores
         * it.
         */
        private val scrollState = ScrollState()

        init {
                Crashlytics.log("StreamView c_tor")
        }

        fun setMRecyclerViewState(mRecyclerViewState: NavStreamContract.FragmentRecylerViewState?) {
                this.mRecyclerViewState = mRecyclerViewState
        }

        /**
         * True only when the outer switcher shows its content child and the adapter has at least
         * one item; smoothScrollToTop uses this to skip scrolling while loading or empty.
         */
        private fun isStreamDisplayed(): Boolean {
                if (isContentViewDisplayed()) {
                        if (listAdapter.itemCount > 0) {
                                return true
                        }
                }
                return false
        }

        private fun isContentViewDisplayed(): Boolean {
                val switcher: ViewSwitcher = view!!.findViewById(R.id.streamViewSwitcher)
                return switcher.displayedChild == 0
        }

        private fun isAtTopOfList(): Boolean {
                return layoutManager.findFirstVisibleItemPosition() == 0
        }

        /**
         * Offset for header-aware scrolls: tab height plus two preview margins, truncated to whole
         * pixels. For example, 48px tabs and 8px margins give 64.
         */
        private fun headerHeight(): Int {
                val resources = resources
                return (resources.getDimension(R.dimen.stream_tabs_height) + 2 * resources.getDimension(R.dimen.margin_preview)).toInt()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setHasOptionsMenu(true)
                setUserVisibleHint(mUserVisibleHint)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
                Crashlytics.log("StreamView::onCreateView")
                return inflater.inflate(R.layout.fragment_stream, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                Crashlytics.log("StreamView::onViewCreated")
                // Arguments take precedence; the saved state is read only when the arguments carry
                // no id.
                var id: String? = arguments?.getString("presenter_id")
                // getInt yields 0 when the key is absent, but a null arguments Bundle makes this
                // assertion throw.
                mRecyclerViewPosition = arguments?.getInt("recyclerViewPosition")!!

                if (id == null && savedInstanceState != null) {
                        Crashlytics.log("StreamView -> Saved instance state != null")
                        id = savedInstanceState.getString("presenter_id")
                }
                // Runs before the presenter is set because it touches only the inflated view.
                setupBackground()

                // "feed" and "saved" come from a separate activity factory, and every other id
                // uses the general one; a null id throws here.
                when (id!!) {
                        "feed", "saved" -> configurePresenterForFeedOrSaved(id)
                        else -> configurePresenter(id)
                }
                // The retry control on the loading and error screen makes the presenter load
                // again.
                this.view!!.findViewById<LoadingViewSwitcher>(R.id.loadingView).setOnRetryClickListener { presenter.reload() }
                this.view!!.findViewById<LoadingViewSwitcher>(R.id.loadingView).setBackgroundResource(R.drawable.stream_loading_background)
                // Comes last because the adapter is built by the presenter assigned just above.
                setupRecyclerView(context!!)
        }

        private fun configurePresenter(presenterId: String) {

                // The cast yields null for any other host, which is turned into an
                // IllegalStateException.
                val activity = activity as? NavStreamActivity ?:
                        throw IllegalStateException("No activity. This should not be possible!")

                presenter = activity.getStreamPresenter(presenterId)
        }

        private fun configurePresenterForFeedOrSaved(presenterId: String) {

                val activity = activity as? NavStreamActivity ?:
                        throw IllegalStateException("No activity. This should not be possible!")

                presenter = activity.getStreamPresenterForFeedOrSaved(presenterId)
        }

        override fun onSaveInstanceState(outState: Bundle) {
                // Saving the id lets a recreated fragment whose arguments lack it reach the same
                // presenter.
                outState.putString("presenter_id", presenter.streamId)
                super.onSaveInstanceState(outState)
        }

        /**
         * Called from every onResume. It reads "recyclerViewState" and scrolls there after
         * DEFAULT_DELAY, but only if the state's streamId equals this fragment's id. A missing or
         * mismatched state leaves the list where it is.
         */
        fun resetRecyclerViewPosition() {

                mRecyclerViewState = arguments?.getParcelable<NavStreamContract.FragmentRecylerViewState>("recyclerViewState")
                val id = arguments?.getString("presenter_id")!!

                var scrollPosition = 0

                if (null != mRecyclerViewState) {
                        // A negative stored position becomes positive, so -3 scrolls to item 3; a
                        // null position inside the state throws.
                        scrollPosition = Math.abs(mRecyclerViewState!!.recyclerViewPostion!!)
                }

                // For example, state ("feed", 12) in a fragment with id "feed" scrolls to item 12;
                // with id "saved" nothing happens and the argument stays.
                if (id == mRecyclerViewState?.streamId && mRecyclerViewState != null) {
                        val integer = scrollPosition

                        // The scroll waits 500 ms. The Runnable is created and run immediately
                        // inside the posted lambda, and the state is cleared from memory and the
                        // arguments after scrolling.
                        scrollHandler.postDelayed({
                                Runnable {
                                        this.smoothScrollToPosition(integer)
                                        setMRecyclerViewState(null)
                                        arguments?.remove("recyclerViewState")
                                }.run()
                        }, DEFAULT_DELAY.toLong())
                }
        }

        /**
         * Wraps the switcher background so it can be tinted on older API levels too, puts the
         * wrapper back, and tints it with stream_background in ADD mode, which adds the tint
         * colour to the drawable's own colour.
         */
        private fun setupBackground() {
                val background = DrawableCompat.wrap(view!!.findViewById<ViewSwitcher>(R.id.streamViewSwitcher).background)
                view!!.findViewById<ViewSwitcher>(R.id.streamViewSwitcher).background = background
                DrawableCompat.setTintMode(background, PorterDuff.Mode.ADD)
                DrawableCompat.setTint(background, ContextCompat.getColor(view!!.findViewById<ViewSwitcher>(R.id.streamViewSwitcher).context, R.color.stream_background))
        }

        /**
         * The presenter builds the adapter, so it decides what the list holds; the item decoration
         * receives both the resources and that adapter.
         */
        private fun setupRecyclerView(ctx: Context) {
                Crashlytics.log("StreamView::setupRecyclerView")
                listAdapter = presenter.createListAdapter(ctx)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).layoutManager = layoutManager
                view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).adapter = listAdapter
                val resources = ctx.resources
                val decoration = StreamItemDecoration(resources, listAdapter)
                view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).addItemDecoration(decoration)

                configureListAdapter()
        }

        private fun configureListAdapter() {
                Crashlytics.log("StreamView::configureListAdapter")
        }

        override fun onResume() {
                super.onResume()
                Crashlytics.log("StreamView::onResume")
                Crashlytics.log("StreamView -> Calling presenter.attachView()")
                // Attaching here and detaching in onPause limits the presenter's calls to the time
                // the fragment is in the foreground.
                presenter.attachView(this)
                // Runs on each resume, so a saved scroll is replayed every time until its argument
                // has been removed.
                resetRecyclerViewPosition()
        }

        override fun onPause() {
                Crashlytics.log("StreamView::onPause")
                Crashlytics.log("StreamView -> Calling presenter.detachView()")
                presenter.detachView()
                // Drops pending delayed scrolls once the presenter is detached.
                scrollHandler.removeCallbacksAndMessages(null)
                super.onPause()

                // The snapshot is taken here and restored by refreshList.
                freezeScrollState()
                fragmentRecyclerViewStateMap = NavStreamActivity.getScreenState()
                // A null map from the activity is replaced by an empty one so the entry below has
                // a map to go into.
                if (null == fragmentRecyclerViewStateMap) {
                        fragmentRecyclerViewStateMap = HashMap()
                }
                val id = arguments?.getString("presenter_id")!!

                if (null != fragmentRecyclerViewStateMap) {
                        // Key is the pager position and the value pairs this stream's id with the
                        // first visible item. For example, position 2 showing item 7 of "feed"
                        // stores "2" -> ("feed", 7); a later pause at the same position replaces
                        // that entry.
                        fragmentRecyclerViewStateMap!!.put(mRecyclerViewPosition.toString(),
                                NavStreamContract.FragmentRecylerViewState(id,
                                        (view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()))
                }
                NavStreamActivity.saveFragmentRecyclerViewStateMap(fragmentRecyclerViewStateMap!!)

        }

        override fun onDestroy() {
                super.onDestroy()

                // The entry for this position is removed only when the preference allows it;
                // otherwise it stays in the activity's map after destruction.
                if (PreferenceHelper.getWriteViewState(context)) {
                        val screenState = NavStreamActivity.getScreenState()
                        val key = mRecyclerViewPosition.toString()
                        if (null != screenState && screenState.containsKey(key)) {
                                screenState.remove(key)
                                NavStreamActivity.saveFragmentRecyclerViewStateMap(screenState)
                        }
                }
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
                // showPrefsMenu is set by showPrefsOptions and read each time the options menu is
                // created.
                if (showPrefsMenu) {
                        inflater.inflate(R.menu.menu_stream, menu)
                } else {
                        menu.clear()
                }
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                        // The preferences item is handed to the presenter and reported as
                        // consumed; any other item goes to the base class.
                        R.id.menu_feed_preferences -> {
                                presenter.menuPrefsSelected()
                                true
                        }
                        else -> {
                                super.onOptionsItemSelected(item)
                        }
                }
        }


        override fun initEmptyViewForStream() {

        }

        override fun initEmptyViewForFeed() {
                // Inflates only into an empty parent, so repeated calls do not stack empty views.
                if (view!!.findViewById<FrameLayout>(R.id.emptyContentParent).childCount == 0) {
                        val child = LayoutInflater.from(context)
                                .inflate(R.layout.view_empty_feed, view!!.findViewById<FrameLayout>(R.id.emptyContentParent), true)

                        child.findViewById<Button>(R.id.btn_add_topics_authors).setOnClickListener { presenter.addFollowTopics() }
                        // Pads the button area by the navigation bar size so the bar does not
                        // cover it.
                        addNavigationBarPadding(child.findViewById<View>(R.id.buttonLayout), activity)
                }
        }

        override fun initEmptyViewForSaved() {
                if (view!!.findViewById<FrameLayout>(R.id.emptyContentParent).childCount == 0) {
                        LayoutInflater.from(context)
                                .inflate(R.layout.view_empty_saved, view!!.findViewById<FrameLayout>(R.id.emptyContentParent), true)
                }
        }

        override fun showPrefsOptions(show: Boolean) {
                showPrefsMenu = show
        }

        /**
         * Selects the content child of the outer switcher, then the inner contentSwitcher: child 1
         * (the empty view) when the adapter has no items, child 0 otherwise.
         */
        override fun showContentView() {
                showView(0)

                if (0 == listAdapter.itemCount) {
                        switchContentView(1)
                } else {
                        switchContentView(0)
                }
        }

        /**
         * Writes only on change, so repeated calls with the same index leave the switcher as it
         * is.
         */
        private fun switchContentView(index: Int) {
                if (view!!.findViewById<ViewSwitcher>(R.id.contentSwitcher).displayedChild != index) {
                        view!!.findViewById<ViewSwitcher>(R.id.contentSwitcher).displayedChild = index
                }
        }

        override fun showLoadingView() {
                view!!.findViewById<LoadingViewSwitcher>(R.id.loadingView).showLoadingView()
                showView(1)
        }

        /**
         * The error screen reuses the loading view and then switches it to retry; the toast
         * appears only when online.
         */
        override fun showErrorView(isOnline: Boolean) {
                showLoadingView()
                if (isOnline) {
                        showMessage(R.string.load_error)
                }
                view!!.findViewById<LoadingViewSwitcher>(R.id.loadingView).showRetryView(isOnline)
        }

        /**
         * Each tap on the banner calls onClicked, until hidePopdownNotificationMessage swaps in a
         * listener that does nothing.
         */
        override fun showPopdownNotificationMessage(onClicked: () -> Unit){
                view!!.findViewById<LinearLayout>(R.id.popdownNotificationMsg).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.popdownNotificationMsg).setOnClickListener {  onClicked() }
        }

        override fun hidePopdownNotificationMessage() {
                view!!.findViewById<LinearLayout>(R.id.popdownNotificationMsg).setOnClickListener {  }
                view!!.findViewById<LinearLayout>(R.id.popdownNotificationMsg).visibility = View.GONE
        }

        /**
         * Index 0 is the stream content and 1 the loading view; like switchContentView it writes
         * only on change.
         */
        private fun showView(index: Int) {
                if (view!!.findViewById<ViewSwitcher>(R.id.streamViewSwitcher).displayedChild != index) {
                        view!!.findViewById<ViewSwitcher>(R.id.streamViewSwitcher).displayedChild = index
                }
        }

        override fun showMessage(msgId: Int) {
                Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show()
        }

        /**
         * The presenter fills the adapter first, then the layout state frozen in onPause is
         * restored so the list returns to its earlier place.
         */
        override fun refreshList(model: StreamModel) {
                Crashlytics.log("StreamView::refreshList")
                presenter.updateListModel(listAdapter)

                thawScrollState(model)
        }

        /**
         * Returns true only when it started a scroll; it returns false when nothing is shown or
         * the first item is already visible. The scroll target is item 0 with the header offset.
         */
        override fun smoothScrollToTop(): Boolean {
                var scrolling = false
                if (isStreamDisplayed() && !isAtTopOfList()) {
                        smoothScrollToPositionWithOffset(0)
                        scrolling = true
                }
                return scrolling
        }

        override fun smoothScrollToPositionWithOffset(newPos: Int) {
                smoothScrollToPosition(newPos, headerHeight)
        }

        override fun smoothScrollToPosition(newPos: Int) {
                smoothScrollToPosition(newPos, 0)
        }

        /**
         * getSmoothScrollSpeed returns 0 when the target is 50 or more items away, and then the
         * list jumps instead of animating. Only the sign of the speed matters here: the animation
         * pace comes from calculateSpeedPerPixel.
         */
        private fun smoothScrollToPosition(newPos: Int, offset: Int) {

                if (view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView) == null) {
                        return
                }

                val oldPos = layoutManager.findFirstVisibleItemPosition()
                val speed = getSmoothScrollSpeed(newPos, oldPos)

                if (speed > 0) {
                        // Posted so the scroll starts after layout passes already queued on the
                        // RecyclerView.
                        view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).post {

                                val smoothScroller = object : LinearSmoothScroller(context) {

                                        override fun getVerticalSnapPreference(): Int {
                                                return LinearSmoothScroller.SNAP_TO_START
                                        }

                                        // With SNAP_TO_START the base result brings the item's top
                                        // to the list's top; adding offset moves it further by
                                        // offset pixels. With the header offset of 64, the item
                                        // stops 64px below the top.
                                        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                                                val dt = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                                                return when (snapPreference) {
                                                        LinearSmoothScroller.SNAP_TO_START -> dt + offset
                                                        else -> dt
                                                }
                                        }

                                        // 15 ms per inch of travel; at 480 dpi that is 15/480 =
                                        // 0.03125 ms per pixel.
                                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                                return 15f / displayMetrics.densityDpi
                                        }
                                }

                                smoothScroller.targetPosition = newPos
                                layoutManager.startSmoothScroll(smoothScroller)
                        }
                } else {
                        // The instant jump always aligns the item at the top with no offset, even
                        // when an offset was requested.
                        view!!.findViewById<RecyclerView>(R.id.listStreamRecyclerView).post { layoutManager.scrollToPositionWithOffset(newPos, 0) }
                }
        }

        private fun freezeScrollState() {
                scrollState.mainStreamState = layoutManager.onSaveInstanceState()
        }

        private fun thawScrollState(model: StreamModel) {
                layoutManager.onRestoreInstanceState(scrollState.mainStreamState)
        }

        override fun removeArticleWithId(articleId: String) {
                // A negative index means the article is not in the adapter. showContentView then
                // runs either way, so removing the last item brings up the empty view.
                val index = listAdapter.getPositionOfPreviewByArticleId(articleId)
                if (index >= 0) {
                        listAdapter.removeItem(index)
                }
                showContentView()
        }

        /**
         * In portrait the navigation bar height is added to the bottom padding, and in landscape
         * to the right padding. The padding is unchanged in landscape multi-window mode on API 24
         * and up, in any other orientation, or when no bar is reported.
         */
        private fun addNavigationBarPadding(v: View, activity: Activity?) {
                val resources = v.resources
                if (resources != null) {
                        if (hasNavigationBar(resources)) {
                                val orientation = resources.configuration.orientation
                                val navSize = getNavigationBarSize(resources)
                                when (orientation) {
                                        Configuration.ORIENTATION_PORTRAIT -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + navSize)
                                        Configuration.ORIENTATION_LANDSCAPE -> if (Build.VERSION.SDK_INT >= 24 && activity?.isInMultiWindowMode == true) {
                                                // If we are in multi-window mode then leave the padding as is
                                        } else {
                                                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight + navSize, v.paddingBottom)
                                        }

                                }
                        }
                }
        }

        /**
         * Looks up the platform dimension by name; getIdentifier returns 0 when it is missing, and
         * the size is then 0.
         */
        private fun getNavigationBarSize(resources: Resources): Int {
                val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return if (id > 0) {
                        resources.getDimensionPixelSize(id)
                } else 0
        }

        /**
         * True when the ViewUtils check passes. Otherwise it reads the platform bool
         * config_showNavigationBar, and gives false when that resource is missing.
         */
        private fun hasNavigationBar(resources: Resources): Boolean {
                return if (ViewUtils.hasSamsungSystemNavBarS7()) {
                        true
                } else {
                        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                        if (id > 0) {
                                resources.getBoolean(id)
                        } else {
                                false
                        }
                }
        }

        /**
         * Label from the presenter's stream title, which needs the presenter to be assigned
         * already.
         */
        override fun debugName(): String {
                return presenter.streamTitle
        }

        companion object {

                /**
                 * Sorts the distance into tiers: under 2 gives 10, under 10 gives 5, under 25
                 * gives 2, under 50 gives 1, and anything else gives 0. For example, moving from 3
                 * to 40 is 37 items and gives 1; from 0 to 60 gives 0, an instant jump.
                 */
                private fun getSmoothScrollSpeed(newPos: Int, oldPos: Int): Float {
                        val interval = Math.abs(newPos - oldPos)
                        return if (interval < 2) {
                                10f
                        } else if (interval < 10) {
                                5f
                        } else if (interval < 25) {
                                2f
                        } else if (interval < 50) {
                                1f
                        } else {
                                0f
                        }
                }

                /**
                 * Carries no scroll state, so resetRecyclerViewPosition finds nothing to replay.
                 */
                fun newInstance(presenterId: String, currentPosition: Int): StreamView {
                        Crashlytics.log("New StreamView, via factory")
                        val streamView = StreamView()
                        val args = Bundle()
                        args.putString("presenter_id", presenterId)
                        args.putInt("recyclerViewPosition", currentPosition)
                        streamView.arguments = args
                        return streamView
                }

                /**
                 * The state is replayed on resume only if its streamId equals presenterId, and it
                 * is removed from the arguments once it has been used.
                 */
                fun newInstance(presenterId: String, currentPosition: Int, state: NavStreamContract.FragmentRecylerViewState): StreamView {
                    Crashlytics.log("New StreamView, via factory")
                    val streamView = StreamView()
                    val args = Bundle()
                    args.putString("presenter_id", presenterId)
                    args.putInt("recyclerViewPosition", currentPosition)
                    args.putParcelable("recyclerViewState", state)

                    streamView.arguments = args
                    return streamView
                }
        }
}
