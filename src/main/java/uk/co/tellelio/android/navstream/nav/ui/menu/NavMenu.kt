/*
 * Runs the navigation drawer's menu as the passive view of a presenter, with a section list and
 * edit, settings, feed and saved buttons. The host calls setDependencies first, which also builds
 * the list, and then onMenuOpened and onMenuClosed as the drawer opens and closes. Attaching to
 * and detaching from the window connect and release the presenter. Clicks go to the presenter,
 * which calls back through the View contract to refresh rows, toggle edit mode, flag new feed
 * content or close the drawer.
 */
package uk.co.tellelio.android.navstream.nav.ui.menu

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import uk.co.tellelio.android.R
import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.app.persistence.OnboardingStore

class NavMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : LinearLayout(context, attrs, defStyle), NavMenuContract.View {

    /**
     * These are lateinit and set only by setDependencies, so any use before that call throws, and
     * onAttachedToWindow is one such use.
     */
    protected lateinit var presenter: NavMenuContract.Presenter
    protected lateinit var onboardingStore: OnboardingStore
    protected lateinit var remoteConfig: RemoteConfig

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_nav_menu, this)
    }
    
    /**
     * This must run before the view is attached to a window. It also creates the list adapter
     * around this presenter.
     */
    fun setDependencies(presenterMenu: NavMenuContract.Presenter, onboardingStore: OnboardingStore, remoteConfig: RemoteConfig) {
        this.presenter = presenterMenu
        this.onboardingStore = onboardingStore
        this.remoteConfig = remoteConfig
        initRecyclerView()
    }
    
    /**
     * This is non-null only between onMenuOpened and onMenuClosed, so closeDrawer does nothing
     * outside that span.
     */
    private  var drawer: DrawerLayout? = null
    
    private fun closeDrawer() {
        drawer?.closeDrawers()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Row count and row content both come from the presenter through the adapter.
     */
    private fun initRecyclerView() {
        val list = findViewById<RecyclerView>(R.id.listSections)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = NavMenuListAdapter(presenter)
    }

    /**
     * Listeners are set again on each open and replace the earlier ones. Only the settings button
     * closes the drawer here.
     */
    fun onMenuOpened(activity: Activity, parent: DrawerLayout) {
        drawer = parent

        findViewById<TextView>(R.id.btnEdit).setOnClickListener {
            presenter.menuEditSelected()
        }

        findViewById<ImageView>(R.id.btnSettings).setOnClickListener {
            presenter.menuSettingsSelected()
            closeDrawer()
        }

        findViewById<Button>(R.id.btnFeed).setOnClickListener {
            presenter.menuFeedSelected()
        }

        findViewById<Button>(R.id.btnSaved).setOnClickListener {
            presenter.menuSavedSelected()
        }

        // The shown flag is saved as soon as the tooltip starts, whether the user taps the target
        // or cancels it.
        if (!onboardingStore.menuEditTooltipShown()) {
            doShowMenuEditTooltip(activity) {
                presenter.menuEditSelected()
            }
            onboardingStore.setMenuEditTooltipShown()
        }
    }

    /**
     * Scrolling back to the top means the next open starts at the first section. Clearing drawer
     * makes any pending closeMenu callback do nothing.
     */
    fun onMenuClosed(parent: DrawerLayout) {
        presenter.menuClosed()
        findViewById<RecyclerView>(R.id.listSections).scrollToPosition(0)
        this.drawer = null
    }

    override fun refreshMenu() {
        findViewById<RecyclerView>(R.id.listSections).adapter?.notifyDataSetChanged()
    }

    /**
     * GONE removes the feed and saved groups from the layout entirely. exitEditMode restores them
     * and the label.
     */
    override fun enterEditMode() {
        findViewById<TextView>(R.id.btnEdit).setText("Done")
        hideButton(findViewById<FrameLayout>(R.id.grpFeed))
        hideButton(findViewById<FrameLayout>(R.id.grpSaved))
    }

    override fun exitEditMode() {
        findViewById<TextView>(R.id.btnEdit).setText("Edit")
        showButton(findViewById<FrameLayout>(R.id.grpFeed))
        showButton(findViewById<FrameLayout>(R.id.grpSaved))
    }

    private fun hideButton(buttonGrp: ViewGroup) {
        buttonGrp.visibility = View.GONE
    }

    private fun showButton(buttonGrp: ViewGroup) {
        buttonGrp.visibility = View.VISIBLE
    }

    /**
     * The close runs 200 ms later on the UI thread, and it goes through the drawer reference that
     * is current at that time.
     */
    override fun closeMenu() {
        findViewById<RecyclerView>(R.id.listSections).postDelayed({
            closeDrawer()
        }, 200)
    }

    /**
     * The zeros leave the top, right and bottom without a drawable.
     */
    override fun showNewFeedContent(contentAvailable: Boolean) {

        val leftIcon = if(contentAvailable)
            R.drawable.iconnewcontent
        else
            R.drawable.iconfeed

        findViewById<Button>(R.id.btnFeed)
                .setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0)
    }

    /**
     * The tooltip highlights the edit button with remote-config text and a font from the app's
     * assets. It can be cancelled without side effects. Tapping the target dismisses it with
     * animation and then runs clickListener, which here acts like pressing the edit button.
     */
    private fun doShowMenuEditTooltip(activity: Activity, clickListener: () -> Unit) {
        val title = remoteConfig.navMenuHintText().title
        val body = remoteConfig.navMenuHintText().body

        val textTypeface = Typeface.createFromAsset(activity.assets, "fonts/telesans/text-regular.otf")

        TapTargetView.showFor(activity,
                TapTarget.forView(findViewById<TextView>(R.id.btnEdit), title, body)
                        .outerCircleColor(R.color.telegraphNavy)
                        .targetCircleColor(R.color.white)
                        .titleTextDimen(R.dimen.Tutorial)
                        .textColor(R.color.tutorial)
                        .titleTextColor(R.color.white40)
                        .descriptionTextDimen(R.dimen.TutorialBody)
                        .textTypeface(textTypeface)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .tintTarget(true)
                        .transparentTarget(false),
                object : com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        view.dismiss(true)
                        clickListener()
                    }
                })

    }
}
