/*
 * Hosts the article reader, showing either a swipeable pager of stream articles or a single
 * article fragment, depending on boolean flags in the launching intent. Intent extras pick the
 * branch in onCreate or onNewIntent, and that branch stores the selected ArticleInfo. The selected
 * article then drives the options menu (follow, save, share), the analytics calls on load, page
 * change and visibility, and the result returned on back. Connectivity changes toggle the offline
 * banner and gate share, follow and save. Login-gated actions resume through onActivityResult
 * using the request codes passed to the registration dialog.
 */
package uk.co.tellelio.android.browser.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.graphics.drawable.VectorDrawableCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.adobe.mobile.Visitor
import com.crashlytics.android.Crashlytics

import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.controllers.BaseActivity
import uk.co.tellelio.android.app.ui.BaseView
import uk.co.tellelio.android.app.ui.OfflineMessageView
import uk.co.tellelio.android.app.ui.popup.PopupManager
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics
import uk.co.tellelio.android.browser.article.controller.ArticleFragment
import uk.co.tellelio.android.browser.article.ui.OnArticleLoadedListener
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle
import uk.co.tellelio.android.browser.ui.BrowserView
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics
import uk.co.tellelio.android.common.utils.Utils
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity
import uk.co.tellelio.corelib.PremiumTasterLookup
import uk.co.tellelio.corelib.UserManager

/**
 * Acts as the article fragment's load listener and as the browser view's controller, receiving
 * onPageChanged and onArticleVisible callbacks.
 */
class BrowserActivity : BaseActivity(), OnArticleLoadedListener, BrowserController {

    /**
     * onCreate reads view right after super.onCreate, so these fields must be injected by then,
     * through initComponent.
     */
    @Inject protected lateinit var view: BrowserView
    @Inject protected lateinit var premiumTasterLookup: PremiumTasterLookup
    @Inject protected lateinit var analytics: ArticleAnalytics
    @Inject protected lateinit var savedAnalytics: SavedAnalytics
    @Inject protected lateinit var adGenerator: ArticleAdGenerator
    @Inject protected lateinit var config: RemoteConfig
    @Inject protected lateinit var userManager: UserManager
    @Inject protected lateinit var preferenceRepository: PreferenceRepository

    /**
     * Created in initComponent, connected in onStart and disconnected in onStop; isSaved on it
     * picks the bookmark icon and decides whether a save tap saves or unsaves.
     */
    private lateinit var savedMonitor: PreferenceRepository.SavedSetMonitor
    /**
     * Assigned in onCreate only after the article is shown, so onBackPressed, which
     * showStreamArticle can trigger first, checks isInitialized before using it.
     */
    private lateinit var popupManager: PopupManager

    /**
     * Produces "<contentApiEndpoint>article?url=<encoded link>" (the endpoint ends in '/'). The
     * link is URL-encoded before it is appended, in showLinkedArticle.
     */
    private val linkEndpoint: String
        get() = config.contentApiEndpoint() + "article?url="

    /**
     * Chooses between the pager (view.currentArticle) and the fragment (lookup by TAG_FRAGMENT) as
     * the current article source, and decides the back behaviour and whether onPageChanged does
     * anything.
     */
    private var isStreamArticle: Boolean = false
    private var isSponsoredStreamArticle: Boolean = false
    /**
     * Set after the first show and cleared by the first matching onArticleLoaded, so only that
     * load is tracked with the navigation mode and carousel position; later loads are tracked as
     * swipes.
     */
    private var isFirstAccess: Boolean = false
    /**
     * True while the follow or registration dialog is open; updateFollowMenu greys the follow item
     * until the dialog's dismiss callback clears it.
     */
    private var followDlgDisplayed: Boolean = false
    /**
     * Null when a stream or sponsored lookup finds nothing; menu updates, share, save, back and
     * analytics all check it first.
     */
    private var selectedArticleInfo: ArticleInfo? = null
    /**
     * Only written from the stream intent's position; sponsored and link launches leave it at 0.
     */
    private var positionInCarousel: Int = 0
    /**
     * Comes from the binder extra; null for link launches, which is why the stream paths use !!
     * while colour and sponsored lookups use ?.
     */
    private var content: StreamModel? = null

    /**
     * In stream mode the pager's article is used; otherwise the fragment added by
     * showSingleArticle is looked up, giving null until that transaction has run.
     */
    private val currentArticle: NewsArticle?
        get() {
            if (isStreamArticle) {
                return view.currentArticle
            }

            val articleFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)
            return if (articleFragment is ArticleFragment) (articleFragment as ArticleFragment).currentArticle() else null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view.setTransparentStatusBar(window)

        val intent = intent
        // The content model is read before the branch, because both the stream and sponsored
        // branches look articles up in it.
        content = getContentModel(intent)
        isStreamArticle = isFromStream(intent)
        isSponsoredStreamArticle = isFromSponsoredStream(intent)

        // With none of the three flags set, the extras are logged and control still reaches the
        // sponsored branch below, which finishes the activity when no sponsored article is found.
        if (!isFromLink(intent) && !isStreamArticle && !isSponsoredStreamArticle) {
            Crashlytics.log("Starting browser with no source. This is impossible!")
            crashlyticsLogIntent("inbound", intent)
        }

        // Precedence is stream, then link, then sponsored; an intent with both from_stream and
        // from_link true shows the stream pager.
        if (isStreamArticle) {
            showStreamArticle(intent)
        } else if (isFromLink(intent)) {
            showLinkedArticle(intent)
        } else {
            showSponsoredArticle(intent)
        }

        // Set only after the chosen branch has run; onArticleLoaded consumes it.
        isFirstAccess = true

        // The popup manager dims the scrim view and places dialogs in popup_dlg_container.
        val scrim = findViewById<View>(R.id.scrim)
        popupManager = PopupManager(supportFragmentManager, scrim, R.id.popup_dlg_container)

        // Sync the offline message with the current connectivity state.
        toggleOfflineFragment()
    }

    /**
     * Wraps the model in a Binder so it can ride in a Bundle under "content_binder" without being
     * Parcelable; getContentModel unwraps it.
     */
    private class ContentModelBinder(internal val model:StreamModel):Binder()

    /**
     * Gives null when the intent has no extras or no binder under the key, as with link launches.
     */
    private fun getContentModel(intent: Intent): StreamModel? {
        return ((intent.extras)?.getBinder("content_binder") as ContentModelBinder?)?.model
    }

    /**
     * After the network detector is enabled, connectivity is checked and the saved-set monitor is
     * connected, and every update of that set invalidates the menu so the bookmark icon follows
     * it.
     */
    override fun onStart() {
        super.onStart()
        enableNetworkDetector()

        performConnectivityCheck()

        savedMonitor.connect()
        savedMonitor.setOnDataUpdated { invalidateOptionsMenu() }
    }

    /**
     * Popups are reset before the activity pauses.
     */
    override fun onPause() {
        popupManager.reset()
        super.onPause()
    }

    /**
     * Undoes onStart in reverse order: the monitor is disconnected before the network detector is
     * disabled.
     */
    override fun onStop() {
        savedMonitor.disconnect()
        disableNetworkDetector()
        super.onStop()
    }

    /**
     * Only the offline banner reacts here; the menu keeps its state until it is next prepared.
     */
    override fun onOnlineStateChanged(isOnline: Boolean) {
        toggleOfflineFragment()
    }

    private fun isFromStream(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_FROM_STREAM, false)
    }

    private fun isFromLink(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_FROM_LINK, false)
    }

    private fun isFromSponsoredStream(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_FROM_SPONSORED_STREAM, false)
    }

    /**
     * A missing position defaults to 0. If the model has no article there, onBackPressed runs with
     * isStreamArticle true and a null selection, so the caller receives RESULT_CANCELED.
     */
    private fun showStreamArticle(intent: Intent) {
        Crashlytics.log("BrowserActivity.showStreamArticle()")
        val position = intent.getIntExtra(EXTRA_STREAM_POSITION, 0)
        positionInCarousel = position

        view.buildArticlesPagerView()
        view.showArticles(content!!, position)

        val articleInfo = content!!.getArticleInfo(position)
        setSelectedArticle(articleInfo)

        if (selectedArticleInfo == null) {
            Timber.d("Article not found, aborting Article Browser")
            onBackPressed()
        }
    }

    /**
     * The headline and encoded link become a notification-style ArticleInfo shown in a single
     * fragment, using the content API URL rather than the raw link.
     */
    private fun showLinkedArticle(intent: Intent) {
        Crashlytics.log("BrowserActivity.showLinkedArticle()")
        val headline = intent.getStringExtra(EXTRA_HEADLINE)
        val link = intent.getStringExtra(EXTRA_LINK)
        val url = linkEndpoint + Utils.encodeUrl(link)

        val article = ArticleInfo.fromNotification(headline, url)
        showSingleArticle(article)
    }

    /**
     * Only the sponsored position is read here; the real position stored under the stream key is
     * not used, and positionInCarousel stays 0.
     */
    private fun showSponsoredArticle(intent: Intent) {
        Crashlytics.log("BrowserActivity.showSponsoredArticle()")
        val position = intent.getIntExtra(EXTRA_SPONSORED_POSITION, 0)
        Crashlytics.log("sponsoredPos = $position")
        val articleInfo = content?.getSponsoredArticleInfo(position)

        if (articleInfo == null) {
            Crashlytics.log("BrowserActivity.showSponsoredArticle(). article == null. ContentRepo.$position")
            finish()
        } else {
            showSingleArticle(articleInfo)
        }
    }

    /**
     * The toolbar is built with the colour scheme before the fragment is added under TAG_FRAGMENT;
     * commit is asynchronous, so currentArticle can be null until the transaction runs.
     */
    private fun showSingleArticle(article: ArticleInfo) {
        Crashlytics.log("BrowserActivity.showSingleArticle()")
        setSelectedArticle(article)

        val colourScheme = getColourScheme(article)
        view.buildArticleFragmentView(article, colourScheme)

        supportFragmentManager.beginTransaction()
                .add(R.id.browser_content, ArticleFragment.newInstance(article, colourScheme), TAG_FRAGMENT)
                .commit()
    }

    /**
     * Premium articles always get the premium scheme. Otherwise the section colours come from the
     * stream model, and the push-notification default is used when there is no model (link
     * launches) or it gives no colours.
     */
    private fun getColourScheme(article: ArticleInfo): ColourScheme {
        if (article.isPremium) {
            return ColourScheme.getPremiumScheme()
        }

        val colours = content?.getArticleColours(article.sectionUid, article.isPremium)
        return colours ?: ColourScheme.getPushNotificationDefaultScheme()
    }

    /**
     * The saved-set monitor is created only after injection, because it comes from the injected
     * preferenceRepository.
     */
    override fun initComponent() {
        AndroidInjection.inject(this)

        savedMonitor = preferenceRepository.monitorSavedSet()
    }

    override fun getBaseView(): BaseView {
        return view
    }

    /**
     * Menu inflation is delegated to the view; onPrepareOptionsMenu then sets each item's state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        view.onShowOptionsMenu(menu, menuInflater)

        return true
    }

    /**
     * With no selected article the items keep their inflated state; otherwise all three are
     * updated from the same current article.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (selectedArticleInfo != null) {
            val article = currentArticle
            updateFollowMenu(menu.findItem(R.id.menu_follow), article)
            updateSaveMenu(menu.findItem(R.id.menu_save), article)
            updateShareMenuItem(menu.findItem(R.id.menu_share), article)
        }

        return true
    }

    /**
     * Hidden when no article is loaded. A partial article keeps the item visible but greyed and
     * disabled, and the drawable is built with VectorDrawableCompat.
     */
    private fun updateShareMenuItem(menuItem: MenuItem?, article: NewsArticle?) {
        if (menuItem == null) {
            Timber.e("Share menu item not found!")
            return
        }

        if (article == null) {
            menuItem.isVisible = false
        } else {
            val enabled = article.isFullArticle
            menuItem.isVisible = true
            @DrawableRes val shareIcon = if (enabled) R.drawable.ic_share_black_24dp else R.drawable.ic_share_disabled_black_24dp
            menuItem.icon = VectorDrawableCompat.create(resources, shareIcon, null)
            menuItem.isEnabled = enabled
        }
    }

    /**
     * Hidden when the article can't be followed; while a follow dialog is open the item stays
     * visible but shows the disabled icon and is not clickable.
     */
    private fun updateFollowMenu(menuItem: MenuItem?, article: NewsArticle?) {
        if (menuItem == null) {
            Timber.e("Follow menu item not found!")
            return
        }
        if(article==null || !article.canFollow()){
            menuItem.isVisible = false
            return
        }

        @DrawableRes
        val editFollowIcon = if (followDlgDisplayed) R.drawable.ic_follow_disabled else R.drawable.ic_follow_enable
        menuItem.isVisible = true
        menuItem.setIcon(editFollowIcon)
        menuItem.isEnabled = !followDlgDisplayed
    }

    /**
     * Hidden when there is no article or it can't be saved; otherwise the item is always enabled.
     */
    private fun updateSaveMenu(menuItem: MenuItem?, article: NewsArticle?) {
        if (menuItem == null) {
            Timber.e("Save menu item not found!")
            return
        }
        if(article==null || ! article.canSave){
            menuItem.isVisible = false
            return
        }


        menuItem.isVisible = true

        // Offline with an article from the saved stream shows the added icon without asking the
        // monitor; online, or offline but not from the saved stream, shows added only when the
        // monitor reports the id as saved.
        @DrawableRes
        val icon = if (isOnline || !article.isFromSavedStream) {
            if (savedMonitor.isSaved(article.articleId)) R.drawable.ic_bookmark_added else R.drawable.ic_bookmark_black_24dp
        } else {
            R.drawable.ic_bookmark_added
        }

        menuItem.setIcon(icon)
        menuItem.isEnabled = true
    }

    /**
     * Only the flags are re-read; content, isFirstAccess and popupManager keep their values from
     * onCreate.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)

        isStreamArticle = isFromStream(newIntent)
        isSponsoredStreamArticle = isFromSponsoredStream(newIntent)

        if (isStreamArticle) {
            showStreamArticle(newIntent)
        } else if (isFromLink(newIntent)) {
            showLinkedArticle(newIntent)
        } else {
            showSponsoredArticle(newIntent)
        }
    }

    /**
     * Returns true for every item, including ids not listed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_share -> onShareClicked()
            R.id.menu_follow -> onFollowClicked()
            R.id.menu_save -> onSaveArticle()
        }

        return true
    }

    private fun onShareClicked() {
        if (selectedArticleInfo == null) {
            Crashlytics.log("BrowserActivity.onShareClicked(). Selected article == null")
            return
        }

        if (!isOnline) {
            showNotAvailableOffline()
            return
        }

        val article = currentArticle ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_SUBJECT, article.headline)
        val shareText = article.headline + "\n\n" + article.websiteUrl + "?WT.mc_id=tmgliveapp_androidshare_" + article.articleId
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.type = "text/plain"
        analytics.shareArticleClicked(article)
        startActivity(Intent.createChooser(intent, getString(R.string.share_intent_title)))
    }

    /**
     * Offline taps show the unavailable notice; otherwise the dialog flow decides between
     * following and registration.
     */
    private fun onFollowClicked() {
        if (!isOnline) {
            showNotAvailableOffline()
            return
        }
        showFollowSelectItemsDlg()
    }

    /**
     * Logged-out users get the registration dialog with request code 2102 and an empty dismiss
     * callback; a RESULT_OK for 2102 in onActivityResult reloads the article and calls
     * doSaveArticle.
     */
    private fun onSaveArticle() {

        if (selectedArticleInfo == null) {
            Crashlytics.log("BrowserActivity.onSaveArticle(). Selected article == null")
            return
        }

        if (!isOnline) {
            showNotAvailableOffline()
            return
        }

        if (userManager.isLoggedIn) {
            doSaveArticle()
        } else {
            popupManager.showMyTelegraphRegwallDlg(this, 2102) { }
        }
    }

    /**
     * Callers must check login first; both call sites, onSaveArticle and the 2102 result, do so
     * before calling.
     */
    private fun doSaveArticle() {
        if (!userManager.isLoggedIn) {
            throw IllegalStateException("Not logged in")
        }

        val article = currentArticle

        if (article != null) {
            val articleId = article.articleId

            // Toggles the bookmark. Analytics are sent before the repository call, and the toast
            // appears once the repository reports success.
            if (savedMonitor.isSaved(articleId)) {
                savedAnalytics.unSaveArticle(article.articleId, article.headline.orEmpty(), "article")
                preferenceRepository.unsaveArticle(articleId, onError = {}) {
                    Toast.makeText(this@BrowserActivity, R.string.bookmark_article_removed, Toast.LENGTH_SHORT).show()
                }
            } else {
                savedAnalytics.saveArticle(article.articleId, article.headline.orEmpty(), "article")
                preferenceRepository.saveArticle(articleId, onError = {}) {
                    Toast.makeText(this@BrowserActivity, R.string.bookmark_article_added, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * followDlgDisplayed is set before either dialog opens and cleared in its dismiss callback,
     * which also re-prepares the menu. The logged-out path uses request code 2101, whose RESULT_OK
     * comes back to this method after a login.
     */
    private fun showFollowSelectItemsDlg() {

        if (userManager.isLoggedIn) {

            val article = currentArticle ?: return

            followDlgDisplayed = true

            val authors = article.authors
            val topics = article.topics

            popupManager.showFollowSelectDlg(authors, topics, "article", view::showFollowFailedToast, view::showUnfollowFailedToast) {
                followDlgDisplayed = false
                invalidateOptionsMenu()
            }

        } else {
            followDlgDisplayed = true
            popupManager.showMyTelegraphRegwallDlg(this, 2101) {
                followDlgDisplayed = false
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * An open popup consumes the back press first. Otherwise the ads are purged, and stream or
     * sponsored launches return the selected article as a BrowserResult bundle (or RESULT_CANCELED
     * with no selection); other launches open NavStreamActivity and finish.
     */
    override fun onBackPressed() {

        if(::popupManager.isInitialized && popupManager.handleBackFromPopup()) return

        adGenerator.purgeAllAds()

        if (isStreamArticle || isSponsoredStreamArticle) {
            Crashlytics.log("BrowserActivity back clicked, from STREAM article")
            val setResultData = Intent()
            val selected = selectedArticleInfo
            if(selected != null) {
                setResultData.putExtra(EXTRA_CURRENT_ARTICLE, BrowserResult(selected).toBundle())
                analytics.trackArticleTimeStop()
                setResult(Activity.RESULT_OK, setResultData)
            }else{
                setResult(Activity.RESULT_CANCELED)
            }
            super.onBackPressed()
        } else {
            Crashlytics.log("BrowserActivity back clicked, from NON-STREAM article")
            NavStreamActivity.launch(this)
            finish()
        }

    }

    /**
     * Only pager swipes matter. The time tracking of the old article is stopped before the
     * selection moves, so the new section can be compared with the old one.
     */
    override fun onPageChanged(position: Int) {
        if (!isStreamArticle) {
            return
        }

        val selected = selectedArticleInfo
        if(selected != null) {
            val previousSectionUid = selected.sectionUid

            analytics.trackArticleTimeStop()

            // content!! holds here because stream mode is entered only from the stream intent,
            // which carries the binder.
            val info = setSelectedArticle(content!!.getArticleInfo(position))

            val sectionName = info?.sectionName.orEmpty();

            val newSelected = selectedArticleInfo ?: return

            // Example: swiping from a section with uid "a" to one with uid "b" reports a section
            // change with "swipe"; swiping within "a" does not.
            if (previousSectionUid != newSelected.sectionUid) {
                analytics.trackSectionChanged(sectionName, newSelected.pageId,
                        "swipe", connectionType())
            }

            // The toolbar gets the section name and primary colour of the newly selected article.
            val scheme =content!!.getArticleColours(info?.sectionUid, info?.isPremium==true)
            view.setSectionToolbar(sectionName, scheme.primary)
        }
        invalidateOptionsMenu()
    }

    /**
     * Stream sources are tracked only when the loaded article's tmgId matches the selection,
     * ignoring case, so loads of other articles are skipped. Notification articles are tracked as
     * notification clicks, and other sources are only logged.
     */
    override fun onArticleLoaded(article: NewsArticle) {

        val selected = selectedArticleInfo

        if(selected != null) {
            val additionalDimValue = getNavigationMode(selected)
            val premiumTaster = isFreePremiumArticle(selected.url)

            when (selected.source) {

                "follow_stream",
                "saved_stream",
                "editorial_stream" -> if (selected.tmgId.equals(article.tmgId, ignoreCase = true)) {
                    if (isFirstAccess) {
                        analytics.trackArticle(selected, article, additionalDimValue, connectionType(),
                                premiumTaster, positionInCarousel.toString())
                        isFirstAccess = false
                    } else {
                        analytics.trackArticle(selected, article, ANALYTICS_SWIPED, connectionType(), premiumTaster)
                    }

                    analytics.trackArticleTimeStart(selected, article, additionalDimValue)
                }

                "notification" -> analytics.trackArticle(selected, article,
                        ANALYTICS_NOTIFICATION_CLICKED,
                        connectionType(),
                        premiumTaster)

                else -> Timber.w("Not tracking article views from: %s", selected.source)
            }

            invalidateOptionsMenu()
        }
    }

    /**
     * Every visible article is tracked as a swipe, with time tracking restarted under the same
     * label.
     */
    override fun onArticleVisible(article: NewsArticle) {
        val selected = selectedArticleInfo

        if(selected != null) {
            analytics.trackArticle(
                    selected,
                    article,
                    ANALYTICS_SWIPED,
                    connectionType(),
                    isFreePremiumArticle(selected.url))

            analytics.trackArticleTimeStart(
                    selected,
                    article,
                    ANALYTICS_SWIPED)
        }
    }

    /**
     * True when the URL is in the premium taster lookup; passed to each trackArticle call.
     */
    private fun isFreePremiumArticle(url: String): Boolean {
        return premiumTasterLookup.containsPremiumURL(url)
    }

    /**
     * Maps the source to an analytics label; editorial articles split by whether they sit in a
     * carousel, and unknown sources give null.
     */
    private fun getNavigationMode(articleInfo: ArticleInfo): String? {
        return if (articleInfo.source == "follow_stream") {
            ANALYTICS_MYT_FEED_STREAM_CLICK
        } else if (articleInfo.source == "saved_stream") {
            ANALYTICS_MYT_SAVED_STREAM_CLICK
        } else if (articleInfo.source == "editorial_stream") {
            if (articleInfo.isInsideCarousel) ANALYTICS_CAROUSEL_CLICK else ANALYTICS_STREAM_CLICK
        } else {
            null
        }
    }

    /**
     * Results for 777 go to the user manager and stop there. 2101 and 2102 resume follow and save
     * after a successful login, 5478 and 5479 refresh the pager on RESULT_OK, and other codes go
     * to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            777 -> {
                userManager.handleIapActivityResult(resultCode, data)
                return
            }

            2101 -> if (resultCode == Activity.RESULT_OK) {
                if (userManager.isLoggedIn) {
                    view.reloadCurrentArticle()
                    showFollowSelectItemsDlg()
                }
            }

            5478, 5479 -> if (resultCode == Activity.RESULT_OK) {
                view.refreshEntireViewPager()
            }

            2102 -> if (resultCode == Activity.RESULT_OK) {
                if (userManager.isLoggedIn) {
                    view.reloadCurrentArticle()
                    doSaveArticle()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Shows the offline banner exactly when isOnline is false.
     */
    private fun toggleOfflineFragment() {
        val offlineView = findViewById<OfflineMessageView>(R.id.offlineMessage)
        offlineView.visibility = if (isOnline) View.GONE else View.VISIBLE
    }

    /**
     * Stores the article even when null and returns the stored value, letting onPageChanged use
     * the result directly.
     */
    private fun setSelectedArticle(article: ArticleInfo?): ArticleInfo? {
        if(article == null) {
            Crashlytics.log("BrowserActivity.setSelectedArticle(). Article == null")
        } else {
            Crashlytics.log("BrowserActivity.setSelectedArticle(). Article TmgId == ${article.tmgId}" +
                    " , url = ${article.url}")
        }

        selectedArticleInfo = article
        return selectedArticleInfo
    }

    companion object {
        /**
         * Tag used to add the article fragment and later find it again in currentArticle.
         */
        private const val TAG_FRAGMENT = "article_fragment"

        /**
         * Keys shared by the launch helpers below and the readers in onCreate and onNewIntent.
         */
        private const val EXTRA_IS_FROM_STREAM = "from_stream"
        private const val EXTRA_IS_FROM_SPONSORED_STREAM = "from_sponsored_stream"
        private const val EXTRA_IS_FROM_LINK = "from_link"
        private const val EXTRA_STREAM_POSITION = "stream_position"
        private const val EXTRA_SPONSORED_POSITION = "sponsored_position"
        private const val EXTRA_HEADLINE = "headline"
        private const val EXTRA_LINK = "link"
        private const val EXTRA_CURRENT_ARTICLE = "article_browser_result"

        /**
         * Navigation labels passed to analytics; the swipe label also marks non-first loads and
         * visibility events.
         */
        private const val ANALYTICS_SWIPED = "swipe"
        private const val ANALYTICS_NOTIFICATION_CLICKED = "notificationClick"
        private const val ANALYTICS_MYT_FEED_STREAM_CLICK = "myTelegraphFeedClick"
        private const val ANALYTICS_MYT_SAVED_STREAM_CLICK = "myTelegraphSavedStreamClick"
        private const val ANALYTICS_CAROUSEL_CLICK = "carouselClick"
        private const val ANALYTICS_STREAM_CLICK = "streamClick"

        /**
         * The caller receives the BrowserResult through onActivityResult with the given request
         * code.
         */
        fun launchBrowser(activity: Activity, content: StreamModel, position: Int, requestCode: Int) {
            Crashlytics.log("BrowserActivity.launchBrowser()")
            activity.startActivityForResult(getBrowserLaunchIntent(activity, content, position), requestCode)
        }

        /**
         * Marks the intent as a stream launch with from_link false and attaches the model through
         * a ContentModelBinder.
         */
        private fun getBrowserLaunchIntent(context: Context, content: StreamModel,
                                           position: Int): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(EXTRA_IS_FROM_STREAM, true)
            intent.putExtra(EXTRA_IS_FROM_LINK, false)
            intent.putExtra(EXTRA_STREAM_POSITION, position)

            val extras = Bundle()
            extras.putBinder("content_binder", ContentModelBinder(content))
            intent.putExtras(extras)

            return intent
        }

        /**
         * realPosition is stored under the stream position key, but only sponsoredPos is read when
         * showing the article.
         */
        fun launchSponsoredArticle(activity: Activity, content: StreamModel, sponsoredPos: Int,
                                   realPosition: Int, requestCode: Int) {
            Crashlytics.log("BrowserActivity.launchSponsoredArticle()")
            activity.startActivityForResult(getSponsoredLaunchIntent(activity, content,
                    sponsoredPos, realPosition), requestCode)
        }

        private fun getSponsoredLaunchIntent(context: Context, content: StreamModel,
                                             sponsoredPos: Int, realPosition: Int): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(EXTRA_IS_FROM_STREAM, false)
            intent.putExtra(EXTRA_IS_FROM_SPONSORED_STREAM, true)
            intent.putExtra(EXTRA_IS_FROM_LINK, false)
            intent.putExtra(EXTRA_STREAM_POSITION, realPosition)
            intent.putExtra(EXTRA_SPONSORED_POSITION, sponsoredPos)

            val extras = Bundle()
            extras.putBinder("content_binder", ContentModelBinder(content))
            intent.putExtras(extras)

            return intent
        }

        /**
         * Missing integer extras are logged as -1, so they can be told apart from a real position
         * 0.
         */
        private fun crashlyticsLogIntent(direction: String, intent: Intent) {
            Crashlytics.log("BrowserActivity - intent ($direction):" +
                    "EXTRA_IS_FROM_STREAM" + intent.getBooleanExtra(EXTRA_IS_FROM_STREAM, false) + "\n" +
                    "EXTRA_SPONSORED_IS_FROM_STREAM" + intent.getBooleanExtra(EXTRA_IS_FROM_SPONSORED_STREAM, false) + "\n" +
                    "EXTRA_IS_FROM_LINK" + intent.getBooleanExtra(EXTRA_IS_FROM_LINK, false) + "\n" +
                    "EXTRA_STREAM_POSITION" + intent.getIntExtra(EXTRA_STREAM_POSITION, -1) + "\n" +
                    "EXTRA_SPONSORED_POSITION" + intent.getIntExtra(EXTRA_SPONSORED_POSITION, -1) + "\n" +
                    "EXTRA_HEADLINE" + intent.getStringExtra(EXTRA_HEADLINE) + "\n" +
                    "EXTRA_LINK" + intent.getStringExtra(EXTRA_LINK) + "\n")
        }

        /**
         * Opens the URL, with Visitor.appendToURL applied to it, in whatever app handles
         * ACTION_VIEW; this activity is not involved.
         */
        @JvmStatic
        fun launchLink(context: Context, url: String) {
            val visitorUrl = Visitor.appendToURL(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(visitorUrl)))
        }
    }
}
