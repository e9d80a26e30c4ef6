/*
 * Runs the main stream screen: a tabbed ViewPager of stream pages, a navigation drawer, and an
 * overlay container for the saved and feed fragments, with a presenter deciding the content and
 * the navigation. onCreate clears the shared page state and the stored tab, then wires the drawer
 * toggle, the menu, the popup manager and the pager adapter, and attaches itself to the presenter.
 * onResume subscribes to the companion relay and adds tab listeners that restore and record the
 * selected tab through PreferenceHelper; onPause disposes of them again. The adapter builds each
 * page from the presenter and from the companion's SCREEN_STATE map, keyed by page position. Back
 * presses unwind the drawer, then the popup, then the overlay fragments, then the stream scroll,
 * in that order.
 */
package uk.co.tellelio.android.navstream.nav.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast

import com.crashlytics.android.Crashlytics
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable

import dagger.android.AndroidInjection

import java.util.HashMap

import kotlin.Unit

import timber.log.Timber

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.config.model.GdprPopupText
import uk.co.tellelio.android.app.persistence.OnboardingStore
import uk.co.tellelio.android.app.ui.OfflineMessageView
import uk.co.tellelio.android.app.ui.popup.PopupManager
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage
import uk.co.tellelio.android.browser.controller.BrowserActivity
import uk.co.tellelio.android.browser.controller.BrowserResult
import uk.co.tellelio.android.common.TelegraphActivity
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.DefaultTransformer
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenu
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuContract
import uk.co.tellelio.android.navstream.nav.ui.stream.StreamContract
import uk.co.tellelio.android.navstream.nav.ui.stream.StreamView
import uk.co.tellelio.android.navstream.preferences.FollowPreferencesActivity
import uk.co.tellelio.android.navstream.preferences.model.PreferenceHelper
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity
import uk.co.tellelio.android.settings.MainSettingsActivity
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

/**
 * Gravity.LEFT is used for every drawer open, close and check in this class, which this
 * suppression allows without lint warnings.
 */
@SuppressLint("RtlHardcoded")
class NavStreamActivity : TelegraphActivity(), NavStreamContract.View {

    companion object {
        /**
         * Milliseconds to wait in onResume before reselecting the stored tab.
         */
        private val HANDLER_DELAY = 1000

        /**
         * Process-wide relay. Any value emitted while an instance is resumed closes its drawer and
         * removes the feed and saved overlays. A PublishRelay does not replay, so emissions while
         * paused are never seen.
         */
        val ACTIVITY_BIND_RELAY: PublishRelay<Any> = PublishRelay.create()


        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if an instance is already in the task, the activities
         * above it are finished rather than a second copy being stacked.
         */
        fun launch(activity: Activity) {
            Crashlytics.log("NavStreamActivity::launch")
            val intent = Intent(activity, NavStreamActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        /**
         * Shared page state keyed by the page position as a string, such as "0" or "2", and read
         * by StreamPagerAdapter.getItem. Because it lives in the companion it outlives any single
         * activity, and onCreate clears it through resetStateData.
         */
        var SCREEN_STATE = HashMap<String, NavStreamContract.FragmentRecylerViewState>()

        fun getScreenState(): HashMap<String, NavStreamContract.FragmentRecylerViewState> {
            return SCREEN_STATE
        }

        /**
         * Swaps in the caller's map reference instead of merging, so entries not in the new map
         * are dropped and later changes to that map are seen by getItem.
         */
        fun saveFragmentRecyclerViewStateMap(state:  HashMap<String, NavStreamContract.FragmentRecylerViewState>) {
            SCREEN_STATE = state
        }

        /**
         * Empties the current map in place, so any code still holding the same reference also sees
         * it empty.
         */
        fun clearState() {
            SCREEN_STATE.clear()
        }
    }

    /**
     * Assigned by injection; onCreate reads presenter, presenterMenu, onboardingStore and
     * remoteConfig, so all four must be set before it runs.
     */
    protected lateinit var presenter : NavStreamContract.Presenter
    protected lateinit var presenterMenu : NavMenuContract.Presenter
    protected lateinit var remoteConfig : RemoteConfig
    protected lateinit var onboardingStore : OnboardingStore

    /**
     * Set by StreamPagerAdapter.setPrimaryItem to the page currently shown; it stays null until
     * the pager has a primary item, so the back handling and the debug log fall back when it is
     * unset.
     */
    private var currentView : StreamContract.View? = null
    private lateinit var adapter : StreamPagerAdapter
    private lateinit var popupManager: PopupManager
    private lateinit var burgerToggle : DrawerToggleListener
    /**
     * True after any of the popup show methods, so the next back press goes to popupManager;
     * onBackPressed clears it before handing over.
     */
    private var isThePopupManagerActivited: Boolean = false
    /**
     * These three hold what onResume registers so that onPause can remove exactly those; without
     * them each resume would stack another subscriber and more listeners.
     */
    private var bindDisposable: Disposable? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Each getter calls findViewById on every access rather than caching, so they are only valid
     * after setContentView in onCreate.
     */
    private val drawerLayout get() = findViewById<DrawerLayout>(R.id.drawerLayout)
    private val navigationMenu get() = findViewById<NavMenu>(R.id.navigationMenu)
    private val content_pager get() = findViewById<ViewPager>(R.id.content_pager)
    private val tab_layout get() = findViewById<TabLayout>(R.id.tab_layout)
    private val content_for_saved_feed get() = findViewById<View>(R.id.content_for_saved_feed)
    private val masthead get() = findViewById<View>(R.id.masthead)
    private val titleText get() = findViewById<TextView>(R.id.titleText)
    private val content_frame get() = findViewById<ViewGroup>(R.id.content_frame)
    private val toolbar_main get() = findViewById<Toolbar>(R.id.toolbar_main)
    private val appBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
    private val offline_msg get() = findViewById<OfflineMessageView>(R.id.offline_msg)


    override fun onCreate(savedInstanceState : Bundle?) {
        Crashlytics.log("NavStreamActivity::onCreate")
        Crashlytics.log("NavStreamActivity::savedInstanceState $savedInstanceState")

        // Passing null instead of savedInstanceState stops the fragment manager from restoring old
        // fragments. Together with resetStateData and the pager's disabled state saving, every
        // creation starts at tab 0 with fresh pages.
        super.onCreate(null)
        resetStateData()

        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)
        setSupportActionBar(toolbar)

        // The toggle gets the same views as the property getters, looked up directly by id.
        burgerToggle = DrawerToggleListener(findViewById(R.id.navigationMenu), this, findViewById(R.id.drawerLayout), findViewById(R.id.toolbar_main))
        drawerLayout.addDrawerListener(burgerToggle)
        // syncState applies the toggle's indicator to match the drawer's current open or closed
        // state.
        burgerToggle.syncState()

        navigationMenu.setDependencies(presenterMenu, onboardingStore, remoteConfig)

        val scrim = findViewById<View>(R.id.scrim)

        popupManager = PopupManager(supportFragmentManager, scrim, R.id.popup_dlg_container)

        // The adapter's getCount, getItem and getPageTitle all call the presenter, so the view is
        // attached before the adapter is created and set on the pager.
        presenter.attachView(this)

        content_pager.setPageTransformer(false, DefaultTransformer())
        adapter = StreamPagerAdapter(supportFragmentManager)
        val pager = content_pager
        pager.adapter = adapter
        content_pager.addOnPageChangeListener(pageChangeListener)
        // Stops the pager saving its own current item, consistent with discarding the saved state
        // above; the selected tab comes from PreferenceHelper instead.
        pager.isSaveEnabled = false
        // Builds one tab per adapter page using getPageTitle; the custom tab views are only
        // applied later by pagesUpdated.
        tab_layout.setupWithViewPager(content_pager)
    }

    /**
     * Clears SCREEN_STATE, sets the stored tab to 0 and enables the global view-state write flag
     * in preferences before any page is built.
     */
    private fun resetStateData() {
        clearState()
        PreferenceHelper.setCurrentTabPosition(this, 0)
        PreferenceHelper.setGlobalWriteViewState(this, true)
    }

    /**
     * Undoes onResume: it resets the popups, ends the relay subscription and removes both tab
     * listeners. The delayed tab selection posted in onResume is not cancelled and may still run
     * after the pause.
     */
    override fun onPause() {
        super.onPause()
        Crashlytics.log("NavStreamActivity::onPause")
        popupManager.reset()
        bindDisposable?.dispose()
        globalLayoutListener?.let { tab_layout.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        tabSelectedListener?.let { tab_layout.removeOnTabSelectedListener(it) }
    }

    override fun onResume() {
        super.onResume()
        Crashlytics.log("NavStreamActivity::onResume")

        //use for clear up
        bindDisposable = ACTIVITY_BIND_RELAY.subscribe({
            // Closes the drawer first so the screen underneath is visible once the overlays are
            // gone.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) drawerLayout.closeDrawer(Gravity.LEFT)
            val feedFragment = supportFragmentManager.findFragmentByTag("feed")
            val savedFragment = supportFragmentManager.findFragmentByTag("saved")

            if (feedFragment != null) resetFragmentManager(feedFragment)
            if (savedFragment != null) resetFragmentManager(savedFragment)

        })

        // Selects the stored tab about a second after resume, reading the stored position when it
        // runs rather than when it is posted.
        Handler().postDelayed({
            tab_layout.getTabAt(PreferenceHelper.getCurrentTabPosition(this))?.select()
        }, HANDLER_DELAY.toLong())
        // Runs on every layout pass of the tab strip until onPause and reselects the stored tab.
        // For example, if position 2 is stored and a pagesUpdated rebuild resets the tabs, the
        // next layout pass selects tab 2 again.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val tabIndex: Int = PreferenceHelper.getCurrentTabPosition(this@NavStreamActivity)

                        tab_layout.getTabAt(tabIndex)?.select()
                    }
                }
        globalLayoutListener = layoutListener
        tab_layout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Writes every newly selected tab's position to preferences, which is the value the layout
        // listener and the delayed post read back.
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                PreferenceHelper.setCurrentTabPosition(this@NavStreamActivity, tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

        }
        tabSelectedListener = tabListener
        tab_layout.addOnTabSelectedListener(tabListener)
    }


    /**
     * Shows the saved list as an overlay above the pager: it brings the container to the front,
     * hides the masthead and sets the title. The tag "saved" is how onBackPressed and the relay
     * find it again.
     */
    override fun showUserSavedArticlesFragment(presenterId: String) {

        content_for_saved_feed.visibility = View.VISIBLE
        masthead.visibility = View.GONE

        titleText.text = getString(R.string.saved_navigation_item)
        content_frame.bringChildToFront(content_for_saved_feed)
        showFragment(R.id.content_for_saved_feed, StreamView.newInstance(presenterId, 0), "saved")
    }

    /**
     * Same overlay as showUserSavedArticlesFragment, but tagged "feed" with its own title.
     */
    override fun showUserFeedFragment(presenterId: String) {

        content_for_saved_feed.visibility = View.VISIBLE
        masthead.visibility = View.GONE

        titleText.text = getString(R.string.my_feed_navigation_menu_item)
        content_frame.bringChildToFront(content_for_saved_feed)
        showFragment(R.id.content_for_saved_feed, StreamView.newInstance(presenterId, 0), "feed")
    }

    /**
     * Reverses either overlay: it hides the container, restores the toolbar, the masthead and the
     * drawer icon, clears the title and removes the given fragment.
     */
    fun resetFragmentManager(fragment: Fragment) {
        //show the toolbar again and remove the fragment from the container
        content_for_saved_feed.visibility = View.GONE
        toolbar_main.visibility = View.VISIBLE
        masthead.visibility = View.VISIBLE

        titleText.text = ""
        toolbar_main.setBackgroundColor(ContextCompat.getColor(this,R.color.background))
        toolbar_main.setNavigationIcon(R.drawable.drawer_icon)
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * replace drops whatever fragment is already in the container, so the saved and feed overlays
     * never stack. commitAllowingStateLoss lets it run even after state has been saved.
     */
    fun showFragment(viewId: Int, fragment: Fragment, fragmentTag: String) {
        supportFragmentManager.beginTransaction().replace(viewId, fragment, fragmentTag).commitAllowingStateLoss()
    }


    override fun onDestroy() {
        Crashlytics.log("NavStreamActivity::onDestroy")
        // Detaches from the presenter before the base teardown, so the presenter stops calling
        // into this view.
        presenter.detachView()
        super.onDestroy()

    }

    override fun injectComponents() = AndroidInjection.inject(this)

    override fun parseParameters(intent: Intent) {
        val bundle: Bundle? = intent.extras
    }

    override fun onStart() {
        Crashlytics.log("NavStreamActivity::onStart")
        super.onStart()
        // Fully expands the app bar, animated, each time the activity starts.
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Caches the latest position and offset from onPageScrolled so that onPageScrollStateChanged
     * can hand them to the presenter together with the SETTLING constant for comparison.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        private var position: Int = 0
        private var positionOffset: Float = 0f

        override fun onPageScrollStateChanged(state: Int) {
            presenter.onPageScrollStateChanged(state, ViewPager.SCROLL_STATE_SETTLING, position, positionOffset)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this.position = position
            this.positionOffset = positionOffset
        }

        override fun onPageSelected(position: Int) {
            // The title is used only for logging, so "NULL" stands in when the pager or its
            // adapter is missing.
            val title = content_pager?.adapter?.getPageTitle(position) ?: "NULL"
            Timber.d("*************** Page is now: $title")
            Timber.d("*************** VIEW is now: ${currentView?.debugName() ?: "Not Set"}")
            presenter.onPageChanged(position)
            // Rebuilds the options menu so it matches the newly selected page.
            invalidateOptionsMenu()
        }
    }

    /**
     * Back is consumed by the first step that applies: close the open drawer, go back from a
     * popup, remove the feed overlay, then the saved overlay, then scroll the stream to the top;
     * only if none applies does the activity handle it.
     */
    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(Gravity.LEFT) ->  drawerLayout.closeDrawer(Gravity.LEFT)
            isThePopupManagerActivited -> {
                isThePopupManagerActivited = false
                popupManager.handleBackFromPopup()
            }
            else -> {

                val feedFragment = supportFragmentManager.findFragmentByTag("feed")
                val savedFragment = supportFragmentManager.findFragmentByTag("saved")

                when {
                    feedFragment != null -> {
                        resetFragmentManager(feedFragment)
                        // After an overlay is removed, the presenter's current presenter is
                        // switched back to the stream.
                        presenter.setCurrentPresenterToStream()
                    }
                    savedFragment != null -> {
                        resetFragmentManager(savedFragment)
                        presenter.setCurrentPresenterToStream()
                    }
                    // handleBackFromStream expands the app bar whether or not it consumes the
                    // press; only a true result stops super.onBackPressed.
                    handleBackFromStream() -> Unit
                    else -> super.onBackPressed()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001 is the request code used by showArticleBrowser. If the browser's result bundle is
        // absent or the presenter does not handle it, control falls through to super.
        if(requestCode == 9001) {
            data?.getBundleExtra("article_browser_result")?.let { bundle ->
                val result = BrowserResult(bundle)
                if (presenter.handleBackFromArticle(result)) return
            }
        } else {
            // Any other request code goes to the presenter, with RESULT_OK mapped to true.
            if (presenter.handleRequestReturn(requestCode, resultCode == Activity.RESULT_OK)) return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page; the
     * tabs are rebuilt too, so the custom tab views must be applied again.
     */
    override fun pagesUpdated() {
        content_pager.adapter?.notifyDataSetChanged()
        addCustomTabViews()
    }

    override fun showOffline(lastOnlineTime: Long) {
        offline_msg.enterOfflineMode(lastOnlineTime)
    }

    override fun showOnline() {
        offline_msg.enterOnlineMode()
    }

    /**
     * Each popup show method sets the flag so that the next back press is routed to popupManager.
     */
    override fun showMyTelegraphRegwallDlg(requestCode: Int) {
        isThePopupManagerActivited = true
        popupManager.showMyTelegraphRegwallDlg(this, requestCode, {})
    }

    override fun showMyTelegraphOnboarding(requestCode: Int) {
        MyTelegraphOnboardingActivity.launchFullOnboarding(this, requestCode)
    }

    override fun showMyTelegraphLogin(requestCode: Int) {
        MyTelegraphOnboardingActivity.launchLogin(this, requestCode)
    }

    override fun showMyTelegraphRegister(requestCode: Int) {
        MyTelegraphOnboardingActivity.launchRegister(this, requestCode)
    }

    override fun showPrivacyPolicyDlg(requestCode: Int, gdprPopupText: GdprPopupText, store: GdprLocalStorage) {
        isThePopupManagerActivited = true
        popupManager.showPrivacyPolicyDlg(this, requestCode, gdprPopupText, store)
    }

    override fun showFollowSelectDlg(authors: List<Author>, topics: List<Topic>, analyticsSource : String, onFollowFail: () -> Unit, onUnfollowFail: () -> Unit, onDlgClosed: () -> Unit) {
        isThePopupManagerActivited = true
        popupManager.showFollowSelectDlg(authors, topics, analyticsSource, onFollowFail, onUnfollowFail, onDlgClosed)
    }

    override fun showUnsaveFailedToast() {
        Toast.makeText(this, getString(R.string.toast_unsave_failed), Toast.LENGTH_LONG).show()
    }

    override fun showSaveFailedToast() {
        Toast.makeText(this, getString(R.string.toast_save_failed), Toast.LENGTH_LONG).show()
    }

    override fun showFollowFailedToast() {
        Toast.makeText(this, getString(R.string.toast_follow_failed), Toast.LENGTH_LONG).show()
    }

    override fun showUnfollowFailedToast() {
        Toast.makeText(this, getString(R.string.toast_unfollow_failed), Toast.LENGTH_LONG).show()
    }

    override fun showMyTPreferences() {
        FollowPreferencesActivity.launch(this)
    }

    override fun showSettingsActivity() {
        MainSettingsActivity.launch(this)
    }

    override fun showArticleBrowser(preview : PreviewItem, contentModel: StreamModel) {
        when {
            // Sponsored items are checked first and open in the sponsored browser even if also
            // marked as adverts; non-sponsored adverts open nothing. Both paths use request code
            // 9001.
            preview.isSponsored -> BrowserActivity.launchSponsoredArticle(this, contentModel, preview.sponsoredPosition, preview.streamPosition, 9001)
            !preview.isAdvert -> BrowserActivity.launchBrowser(this, contentModel, preview.streamPosition, 9001)
        }
    }

    /**
     * Returns whether currentView scrolled back to the top, or false when no page is set.
     */
    private fun handleBackFromStream() : Boolean {
        appBarLayout.setExpanded(true, true)
        return currentView?.smoothScrollToTop() ?: false
    }

    /**
     * Switches the drawer icon to the new-content variant when true and back to the plain icon
     * when false.
     */
    override fun showNewFeedContent(contentAvailable : Boolean) {
        burgerToggle.setBurgerIcon(contentAvailable)
    }

    /**
     * Both lookups pass straight to the presenter by id; the second is for the feed and saved
     * overlays.
     */
    fun getStreamPresenter(presenterId : String) : StreamContract.Presenter = presenter.getStreamPresenter(presenterId)

    fun getStreamPresenterForFeedOrSaved(presenterId : String) : StreamContract.Presenter  = presenter.getStreamPresenterForFeedOrSaved(presenterId)

    override fun showStreamAtPosition(pos : Int) {
        content_pager.currentItem = pos
    }

    /**
     * Replaces each tab's view with getTabView's inflated view; it must run after the tabs exist,
     * which is why pagesUpdated calls it after the adapter refresh.
     */
    private fun addCustomTabViews() {
        for (i in 0 until tab_layout.tabCount)
            tab_layout.getTabAt(i)?.customView = adapter.getTabView(i)
    }

    /**
     * Turns off the standard drawer indicator and shows a custom icon whose click opens the left
     * drawer; it also forwards drawer open and close events to the nav menu.
     */
    inner class DrawerToggleListener(private val navigationMenu : NavMenu, activity : Activity, val drawerLayout : DrawerLayout, toolbar: Toolbar) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

        init {
            setHomeAsUpIndicator(R.drawable.drawer_icon)
            isDrawerIndicatorEnabled = false
            toolbarNavigationClickListener = View.OnClickListener { drawerLayout.openDrawer(Gravity.LEFT) }
        }

        /**
         * Setting the indicator resource alone does not refresh the toolbar, so the indicator is
         * disabled again and syncState reapplies it.
         */
        fun setBurgerIcon(newContent : Boolean) {
            setHomeAsUpIndicator (if (newContent) R.drawable.new_content_drawer_icon else R.drawable.drawer_icon)
            isDrawerIndicatorEnabled = false
            syncState()
        }

        override fun onDrawerOpened(drawerView : View) {
            Crashlytics.log("NavStreamActivity::onDrawerOpened")
            super.onDrawerOpened(drawerView)
            navigationMenu.onMenuOpened(this@NavStreamActivity, drawerLayout)
        }

        override fun onDrawerClosed(drawerView : View) {
            Crashlytics.log("NavStreamActivity::onDrawerClosed")
            super.onDrawerClosed(drawerView)
            navigationMenu.onMenuClosed(drawerLayout)
        }
    }

    /**
     * Page count, titles and stream ids all come from the presenter, so a change there needs
     * pagesUpdated to reach the pager.
     */
    inner class StreamPagerAdapter(fm : FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = presenter.getPageCount()


        /**
         * Uses the saved state for this position when SCREEN_STATE has its key. For example, an
         * entry under "2" makes page 2 a StreamView built with that state; otherwise the page
         * starts fresh.
         */
        override fun getItem(position: Int) : Fragment {
            val screenState = NavStreamActivity.getScreenState()
            val streamId =  presenter.getPresenterForPage(position).streamId
            return if( screenState != null && screenState.containsKey(position.toString())) {
                StreamView.newInstance(streamId, position, screenState[position.toString()]!!)
            } else {
                StreamView.newInstance(streamId, position)
            }
        }

        override fun getPageTitle(position: Int): CharSequence  = presenter.getPageTitle(position)

        /**
         * Records the visible page before the base call; the cast requires every page fragment to
         * implement StreamContract.View.
         */
        override fun setPrimaryItem(container: ViewGroup,  position: Int,  obj: Any) {  currentView = obj as StreamContract.View; super.setPrimaryItem(container, position, obj)

        }

        /**
         * Reports every existing page as gone, so notifyDataSetChanged recreates all of them
         * instead of keeping stale fragments.
         */
        override fun getItemPosition(obj: Any) : Int {
            return FragmentStatePagerAdapter.POSITION_NONE
        }


        /**
         * Builds a tab view with no parent, storing the position in its tag. The typeface is
         * loaded from assets on every call.
         */
        fun getTabView(position: Int): View {

            val tabView = LayoutInflater.from(baseContext).inflate(R.layout.tab_layout_item, null)
            tabView.tag = position
            // tapping a tab moves the pager to the position stored in its tag
            tabView.setOnClickListener { view -> content_pager.currentItem = view.tag as Int }

            val tabTextView = tabView.findViewById<TextView>(R.id.tab_textview)
            val typeface = Typeface.createFromAsset(assets, "fonts/telesans/text-regular.otf")
            tabTextView.typeface = typeface
            tabTextView.text = getPageTitle(position)
            return tabView
        }
    }


}
