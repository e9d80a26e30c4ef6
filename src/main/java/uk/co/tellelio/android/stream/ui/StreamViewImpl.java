/*
 * Drives the news stream screen. It binds a recycler list of section previews with sticky headers,
 * a switcher between that list and a loading/retry view, a section menu overlay and an offline
 * banner. The controller pushes content and commands in. updateStream refreshes the adapter,
 * restores the frozen scroll snapshot and replays any scroll requested while the list was empty.
 * The integer menuMode (0 closed, 1 menu shown, 2 edit mode, 3 onboarding edit) is shared state.
 * It drives the toolbar button, the options menu and the open/edit queries, and it survives
 * recreation through saveState and restoreState.
 */
package uk.co.tellelio.android.stream.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import javax.inject.Provider;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ContentModel;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher;
import uk.co.tellelio.android.app.ui.OfflineFragment;
import uk.co.tellelio.android.app.ui.SpeedControlLinearLayoutManager;
import uk.co.tellelio.android.app.utils.ViewUtils;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.menu.MenuAnimationListener;
import uk.co.tellelio.android.stream.ui.menu.MenuView;
import uk.co.tellelio.android.stream.ui.model.StreamSectionHeaderItem;

/**
 * Implementation of the {@link StreamView} responsible for producing and binding adapters, views and
 * displaying UI.
 */
public class StreamViewImpl extends BaseActionBarView implements StreamView, MenuAnimationListener {

    /**
     * Views filled in when ButterKnife binds this object to the inflated layout; every method that
     * touches them relies on that binding having happened.
     */
    @BindView(R.id.image_menu_button)
    ImageView imageMenu;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.frame_stream)
    FrameLayout streamFrame;
    @BindView(R.id.recycler_view)
    RecyclerView listStream;
    @BindView(R.id.loading_view)
    LoadingViewSwitcher loadingView;
    @BindView(R.id.view_switcher_home)
    ViewSwitcher streamViewSwitcher;
    @BindView(R.id.offline_fragment_layout)
    FrameLayout offlineFrameLayout;

    private final StreamController controller;
    private final StreamListAdapter listAdapter;
    private final MenuView menuView;
    private final LinearLayoutManager layoutManager;
    private final StreamItemDecoration listDecorator;
    private final StreamAdGenerator adGenerator;

    /**
     * Snapshot of the main list position plus carousel positions, written by freezeScrollState and
     * reapplied on every updateStream; it is never cleared, so each update restores the last
     * frozen snapshot.
     */
    private ScrollState scrollState = new ScrollState();
    /**
     * Pending scroll target kept so updateStream can replay a scroll requested before the list had
     * items; sectionToScroll is also set to the first section on the first update, which stops the
     * first-ad preload from repeating.
     */
    private String articleIdToScroll;
    private String sectionToScroll;
    /**
     * 0 is set by closeMenu, 1 by showMenu, showMenuImmediately and disableEditMode, 2 by
     * enableEditMode and showMenuEditMode, 3 by showMenuOnboarding.
     */
    private int menuMode;
    private OfflineFragment offlineFragment;
    private ContentModel content;
    private PreferencesManager prefs;
    /**
     * Non-null while the onboarding dialog is live; read and written only under
     * synchronized(this), so a second request cannot build a duplicate dialog.
     */
    private AlertDialog onboardingDlg;
    private StreamAnalyticsImpl streamAnalytics;

    /**
     * Builds the adapter, layout manager and decoration once; the selector providers go to the
     * adapter unresolved.
     */
    StreamViewImpl(MenuView menuView,
                   StreamController controller,
                   PreferencesManager prefs,
                   ImageLoader imageLoader,
                   StreamAdGenerator adGenerator,
                   StreamAnalyticsImpl streamAnalytics,
                   Provider<int[][]> pressedStatesSelector,
                   Provider<int[]> colorValuesSelector) {
        super(controller);
        this.menuView = menuView;
        this.controller = controller;
        this.streamAnalytics = streamAnalytics;
        this.listAdapter = new StreamListAdapter(controller,
                adGenerator,
                imageLoader,
                streamAnalytics,
                pressedStatesSelector,
                colorValuesSelector,
                prefs);

        // Speed-controlled layout manager so the scroll speed can be adjusted
        SpeedControlLinearLayoutManager speedControlLayoutM = new SpeedControlLinearLayoutManager(
                controller.activity(), LinearLayoutManager.VERTICAL, false);
        speedControlLayoutM.setSpeed(2);
        this.layoutManager = speedControlLayoutM;

        // The decoration receives the same adapter instance the list will use.
        this.listDecorator = new StreamItemDecoration(controller.activity().getResources(), listAdapter);
        this.adGenerator = adGenerator;
        this.prefs = prefs;
    }

    /**
     * Applies menuMode to the menu button. Mode 0 enables, shows and animates it in. Modes 1 and 2
     * disable, hide and animate it out. Mode 3 only disables it and leaves visibility as it was.
     * Any other value does nothing. showMenuEditMode, enableEditMode and disableEditMode change
     * menuMode without calling this.
     */
    private void configureToolbar() {
        switch (menuMode) {
            case 0:
                imageMenu.setEnabled(true);
                imageMenu.setVisibility(View.VISIBLE);
                imageMenu.startAnimation(AnimationUtils.loadAnimation(imageMenu.getContext(), 2131034126));
                break;
            case 1:
            case 2:
                imageMenu.setEnabled(false);
                imageMenu.setVisibility(View.INVISIBLE);
                imageMenu.startAnimation(AnimationUtils.loadAnimation(imageMenu.getContext(), 2131034127));
                break;
            case 3:
                imageMenu.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_stream;
    }

    /**
     * Records the dismissal in preferences so showOnboardingInstructions will not show the dialog
     * again, and clears the reference under the same lock that guards its creation.
     */
    private void dismissOnboardingInstructionDlg(DialogInterface dialog) {
        synchronized (this) {
            prefs.setDismissedMenuOnboardingInstructions();
            dialog.dismiss();
            onboardingDlg = null;
        }
    }

    private void doScrollTo(String sectionUid) {
        // A negative position means the section is not in the adapter, and the call then does
        // nothing.
        int pos = listAdapter.getPositionOfSection(sectionUid);
        if (pos >= 0) {
            Timber.d("Do scroll");
            // Posted so the scroll runs after any layout pending from an adapter update; offset 0
            // puts the section's top at the top of the list.
            listStream.post(() ->
                    layoutManager.scrollToPositionWithOffset(pos, 0)
            );
        }
    }

    private void doScrollTo(String sectionUid, String articleId) {
        // Goes through the public scrollTo, which sets articleIdToScroll to null and
        // sectionToScroll to this section, and scrolls to the section first if the list has items.
        scrollTo(sectionUid);
        // Carousel sections keep their previews in a nested list, so the article is reached by
        // scrolling that carousel; this is skipped when the section's first article has changed.
        if (listAdapter.isSectionCarousel(sectionUid)) {
            // Carousel sections scroll within the carousel itself
            if (!content.hasFirstArticleInSectionChanged(sectionUid)) {
                Timber.d("Scrolling carousel....");
                listAdapter.scrollToCarouselPreview(sectionUid, articleId);
            }
        } else {
            // Scroll to position (for non Carousel sections)
            int pos = listAdapter.getPositionOfPreview(articleId, sectionUid);
            Timber.d("pos: %d", pos);
            if (pos >= 0) {
                listStream.post(() ->
                        listStream.scrollToPosition(pos)
                );
            } else {
                Timber.d("Target not found, scroll to section: %s", sectionUid);
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return 2130968613;
    }

    @Override
    public void init(View view) {
        // The base class runs first so the action bar exists before its title is cleared.
        super.init(view);
        actionBar().setTitle(null);

        setupRecyclerView();
        setupBackground(view);

        menuView.init(view);
        menuView.setAnimationListener(this);

        // Both clicks only forward to the controller; the retry click reloads the stream.
        imageMenu.setOnClickListener(view1 -> controller.onMenuClicked());

        loadingView.setOnRetryClickListener(
                view1 -> controller.refreshStream());

        // The offline fragment starts in the current online state; updateOfflineState uses this
        // instance later.
        offlineFragment = OfflineFragment.initOfflineFragmentView(
                controller.activity(),
                prefs,
                R.id.offline_fragment_stream,
                controller.isOnline());
    }

    private void setupBackground(View view) {
        // Wrapping through DrawableCompat lets the tint apply across API levels. ADD mode adds the
        // tint colour onto the existing background pixels rather than replacing them.
        LinearLayout bgStream = ButterKnife.findById(view, R.id.bg_stream);
        Drawable bg = DrawableCompat.wrap(bgStream.getBackground());
        bgStream.setBackgroundDrawable(bg);
        DrawableCompat.setTintMode(bg, PorterDuff.Mode.ADD);
        DrawableCompat.setTint(bg, ContextCompat.getColor(view.getContext(), 2131689600));
    }

    private void setupRecyclerView() {
        listStream.setLayoutManager(layoutManager);
        listStream.setAdapter(listAdapter);
        listStream.addItemDecoration(listDecorator);

        // Headers are shown as soon as content arrives and stay pinned while their section
        // scrolls.
        listAdapter.setDisplayHeadersAtStartUp(true);
        listAdapter.setStickyHeaders(true);
        listAdapter.setStickyHeaderElevation(10);
        listAdapter.addListener(new FlexibleAdapter.OnStickyHeaderChangeListener() {
            // Last section reported to the controller, held per listener. The callback fires for
            // many positions, so this dedups them. For example, header changes within section A
            // give one onSectionChanged and one ad preload for A. The first header of B triggers
            // exactly one more. A null header is skipped and leaves the remembered value as it
            // was.
            String lastSectionUid = null;

            @Override
            public void onStickyHeaderChange(int position) {
                StreamSectionHeaderItem header = (StreamSectionHeaderItem) listAdapter.getSectionHeader(position);
                if (header != null && !TextUtils.equals(header.sectionUid(), lastSectionUid)) {
                    lastSectionUid = header.sectionUid();
                    controller.onSectionChanged(header.section());
                    adGenerator.preloadAdsForLocationId(streamFrame.getContext(), lastSectionUid);
                }
            }
        });
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without this key restores a
        // closed menu. Only the mode and toolbar are restored here, not the menu view itself.
        menuMode = savedState.getInt("menu_state");
        configureToolbar();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt("menu_state", menuMode);
    }

    @Override
    public void onShowOptionsMenu(Menu menu, MenuInflater optionsInflater) {

        // Mode 0 inflates nothing, so the closed state shows no menu items.
        switch (menuMode) {
            case 1:
                optionsInflater.inflate(R.style.AppCompatAlertDialogStyle, menu);
                break;
            case 2:
                optionsInflater.inflate(2131820544, menu);
                break;
            case 3:
                optionsInflater.inflate(2131820545, menu);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateStream(ContentModel content) {
        Timber.d("Update content");
        this.content = content;
        if (!content.hasPreviews()) {
            Timber.d("Stream is empty!");
        }

        Timber.d("Update adapter");
        // Worked out before updateContent, because filling the adapter makes isStreamDisplayed
        // true. It is true only when a scroll was requested while the list was still empty.
        boolean deferredScroll = sectionToScroll != null && !isStreamDisplayed();
        listAdapter.updateContent(content);

        // Restore the previous state of the scroll now that we have stream content
        thawScrollState(content);

        //Preload any adverts
        if (sectionToScroll == null) {
            Timber.d("Preload Ad");
            Context context = streamFrame.getContext();
            adGenerator.preloadfirstAd(context);
            NewsSection firstSection = content.getFirstSection();
            if (firstSection != null) {
                sectionToScroll = firstSection.uid();
            }
        } else if (deferredScroll) {
            if (articleIdToScroll != null) {
                doScrollTo(sectionToScroll, articleIdToScroll);
            } else {
                doScrollTo(sectionToScroll);
            }
        }
        Timber.d("Show content view");
        // Child 0 is the list; showLoadingView uses child 1.
        showView(0);
        configureToolbar();
    }

    @Override
    public void showStream() {
        showView(0);
        configureToolbar();
    }


    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
        showView(1);
    }

    @Override
    public void showError() {
        // The snackbar appears only when online; the retry view is told the connectivity either
        // way. The switcher page is not changed here.
        boolean isOnline = controller.isOnline();
        if (isOnline) {
            ViewUtils.displaySnackbar(rootView, 2131296416);
        }
        loadingView.showRetryView(isOnline);
    }

    @Override
    public void showMenuWithoutAnimation(List<NewsSection> topSections) {
        menuView.showMenuWithoutAnimation(topSections);
    }

    @Override
    public void showMenu(List<NewsSection> topSections) {
        menuView.showMenu(topSections);
        menuMode = 1;
        // Freezes the list position before the menu covers it, so the next updateStream puts the
        // list back where it was; showMenuImmediately does not freeze.
        freezeScrollState();
        configureToolbar();
    }

    @Override
    public void showMenuImmediately(List<NewsSection> topSections) {
        menuView.showMenuImmediate(topSections);
        menuMode = 1;
        configureToolbar();
    }

    @Override
    public void showMenuOnboarding(List<NewsSection> newSections) {
        // The mode is set before configureToolbar so mode 3 only disables the button. The
        // onboarding dialog then opens over the edit view.
        menuMode = 3;
        configureToolbar();
        menuView.showEditMode(newSections);
        controller.onEditModeEnabled();
        showOnboardingInstructions();
    }

    @Override
    public void showMenuEditMode(List<NewsSection> activeSections) {
        menuMode = 2;
        menuView.showEditMode(activeSections);
    }

    @Override
    public void showMenuEditTooltip(Activity activity) {
        // The font is loaded from assets on each call, on the calling thread, before the delayed
        // tooltip is posted.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/telesans/text-regular.otf");
        // Show the tooltip after a short delay
        rootView.postDelayed(() -> showMenuEditTooltip(activity, typeface), 100L);
    }

    @Override
    public boolean isMenuOpened() {
        return menuMode == 1 ||
                menuMode == 2 ||
                menuMode == 3;
    }

    @Override
    public boolean isStreamDisplayed() {
        // Based on the adapter's item count, not on which switcher child is visible.
        return listAdapter.getItemCount() > 0;
    }

    @Override
    public boolean isEditModeOpened() {
        return menuMode == 2 ||
                menuMode == 3;
    }

    @Override
    public boolean isMenuAnimationRunning() {
        return menuView.isAnimationRunning();
    }

    @Override
    public void closeMenu() {
        menuMode = 0;
        menuView.closeMenu();
        configureToolbar();
        // Analytics for the first section are sent only once content with a first section has
        // arrived.
        if (content != null && content.getFirstSection() != null) {
            streamAnalytics.trackStreamLaunchView(content.getFirstSection().displayName(),
                    content.getFirstSection().pageId());
        }
    }

    @Override
    public void enableEditMode() {
        // Edit-mode toggles only change the mode and notify the controller. Disabling returns to
        // mode 1, the open menu, and the toolbar is left untouched.
        menuMode = 2;
        controller.onEditModeEnabled();
    }

    @Override
    public void disableEditMode() {
        menuMode = 1;
        controller.onEditModeDisabled();
    }

    @Override
    public void scrollTo(String sectionUid, String articleIdToScroll) {
        Timber.d("Scroll to: sectionUid: %s, articleId: %s", sectionUid, articleIdToScroll);
        // Both values are kept so updateStream can replay the scroll if the list is still empty
        // now.
        this.articleIdToScroll = articleIdToScroll;
        this.sectionToScroll = sectionUid;
        if (isStreamDisplayed()) {
            doScrollTo(sectionToScroll, this.articleIdToScroll);
        } else {
            Timber.d("Stream previews not displayed, defer scroll until post stream load/update");
        }
    }

    @Override
    public void scrollTo(String sectionUid) {
        Timber.d("Scroll to section: %s", sectionUid);
        // Clearing the article makes a later replay scroll to the section only.
        this.articleIdToScroll = null;
        this.sectionToScroll = sectionUid;
        if (isStreamDisplayed()) {
            doScrollTo(sectionToScroll);
        } else {
            Timber.d("Stream previews not displayed, defer scroll until post stream load/update");
        }
    }

    @Override
    public void onCloseAnimationFinished() {
        controller.onMenuClosed();
    }

    @Override
    public void onOpenAnimationFinished() {
        controller.onMenuOpened();
    }

    @Override
    public void onOpenWithoutAnimation() {
        controller.onMenuOpenedWithoutAnimation();
    }

    @Override
    public void freezeScrollState() {
        Timber.d("Freeze scroll state");
        // Overwrites any earlier snapshot; carousel positions are stored into the same object.
        scrollState.mainStreamState = layoutManager.onSaveInstanceState();

        //Stash the scroll states of any carousels
        listAdapter.freezeCarouselScrollStates(scrollState);
    }

    private void thawScrollState(ContentModel streamContent) {
        Timber.d("Thaw scroll state");
        //Restore the scroll position of the stream
        layoutManager.onRestoreInstanceState(scrollState.mainStreamState);

        //Restore scroll state of carousel elements (if any)
        listAdapter.thawInstanceState(scrollState, streamContent);
    }

    @Override
    public void updateOfflineState(FragmentActivity activity, boolean online) {
        // Relies on offlineFragment created in init. The banner frame is GONE when online and
        // VISIBLE when offline.
        if (online) {
            offlineFragment.hideFragment(activity);
        } else {
            offlineFragment.showFragment(activity);
        }

        offlineFrameLayout.setVisibility(online ? View.GONE : View.VISIBLE);

        offlineFragment.setOnlineMode(online);
    }

    @Override
    public void onGoOnline(FragmentActivity activity) {
        // Reload the stream now that the network is back
        controller.refreshStream();
        // The refresh is requested before the offline banner is hidden.
        updateOfflineState(activity, true);
    }

    @Override
    public void onGoOffline(FragmentActivity activity) {
        updateOfflineState(activity, false);
    }

    private void showView(int page) {
        // Only switch when a different child is requested
        if (streamViewSwitcher.getDisplayedChild() != page) {
            streamViewSwitcher.setDisplayedChild(page);
        }
    }

    private void showOnboardingInstructions() {
        synchronized (this) {
            // Shows only if the user has not dismissed it before and no dialog is already open.
            // Only the positive button records the dismissal.
            if (!prefs.hasDismissedMenuOnboardingInstructions() && onboardingDlg == null) {
                onboardingDlg = alertBuilder()
                        .setTitle(2131296545)
                        .setMessage(2131296544)
                        .setPositiveButton(2131296470, (dialog, which) -> dismissOnboardingInstructionDlg(dialog))
                        .setNegativeButton(null, null)
                        .create();
                onboardingDlg.show();
            }
        }
    }

    //Uses special Target view to show a tooltip prompting user to rearrange sections
    private void showMenuEditTooltip(Activity activity, Typeface sourceSansProRegular) {
        // Targets the toolbar item R.id.menu_edit, which must be present in the inflated options
        // menu. Tapping the target dismisses it and notifies the controller; tapping outside
        // cancels it without notifying.
        TapTargetView.showFor(activity,
                TapTarget.forToolbarMenuItem(toolbar(), R.id.menu_edit,
                        activity.getString(2131296545),
                        activity.getString(2131296544))
                        .outerCircleColor(2131689559)      // Specify a color for the outer circle
                        .targetCircleColor(2131689616)   // Specify a color for the target circle
                        .titleTextDimen(2131427537)      // Specify the size of the title text
                        .textColor(2131689644)            // Specify a color for both the title and description text
                        .titleTextColor(2131689606)      // Specify a color for the title text
                        .descriptionTextDimen(2131427532) // Specify the size of the description text
                        .textTypeface(sourceSansProRegular)  // Specify a typeface for the text
                        .dimColor(2131689612)            // Dim behind the view with the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(false),           // Specify whether the target is transparent (displays the content underneath)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        view.dismiss(true);
                        controller.onTooltipSuggestionClicked();
                    }
                });
    }
}
