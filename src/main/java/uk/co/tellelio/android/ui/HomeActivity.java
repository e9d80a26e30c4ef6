/*
 * Main screen: a two-page ViewPager for top stories and my stories, kept in step with two action
 * bar tabs, plus a free-trial banner, subscription and trial-extension dialogs, and My Stories
 * onboarding. Selecting a tab moves the pager and swiping a page selects the tab. onResume
 * refreshes the trial banner and registers on the application's event bus, and onPause
 * unregisters, so refresh and trial-extension events are handled only while the screen is in
 * front. On creation it also shows any dialog passed in the intent, sends a periodic check-in
 * broadcast when the application asks for one, and records a Webtrends screen view.
 */
package uk.co.tellelio.android.ui;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.profiles.ProfileType;
import uk.co.tellelio.android.billing.ui.SubscriptionTermsAndConditionsActivity;
import uk.co.tellelio.android.services.BackgroundUpdatesService;
import uk.co.tellelio.android.ui.adapter.NewsAdapter;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.ui.dialogs.TrialExtendDialog;
import uk.co.tellelio.android.ui.onboarding.MyStoriesOnboarder;
import uk.co.tellelio.android.ui.onboarding.NewFeaturesOnboarder;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;
import uk.co.tellelio.android.ui.otto.TrialExtendNotification;
import uk.co.tellelio.android.ui.preferences.SettingsActivity;
import uk.co.tellelio.android.ui.util.ContextMenuUtil;
import uk.co.tellelio.android.ui.widget.TMGViewPager;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Acts as the listener for its own action bar tabs and for clicks on the trial banner.
 */
public class HomeActivity extends BaseDrawerActivity implements ActionBar.TabListener, View.OnClickListener {

    private static final TMGLog logger = TMGLog.getLogger(HomeActivity.class);

    private TMGViewPager viewPager;

    /**
     * Filled in onCreate. Index 0 is top stories and index 1 is my stories, matching the pager
     * positions used by onPageSelected and selectMyStoriesTab.
     */
    private String[] tabs = new String[2];  // 2 tabs (Top Stories & My Stories)

    private NewsAdapter newsAdapter;

    private TextView freeTrialHeaderLabel;

    private View freeTrialHeaderView;

    /**
     * Set in onCreateOptionsMenu and null until then, so any code that reads it earlier gets null.
     */
    private Menu optionMenu;

    /**
     * Bundle key recording whether onboarding was in progress at save time; it is written only
     * when an onboarder exists.
     */
    private static final String MY_STORIES_ONBOARDING_IN_PROGRESS_EXTRA = "onboarding_in_progress";

    /**
     * Null until onboarding is first shown or a finished one is restored, so each use except
     * hideMyStoriesOnboardingInstructions checks for null first.
     */
    private MyStoriesOnboarder myStoriesOnboarder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogBox - SubscriptionNotActive
        showSubscriptionDialog();

        //Pin header
        freeTrialHeaderView = findViewById(R.id.free_trial_warning);
        freeTrialHeaderView.setOnClickListener(this);
        freeTrialHeaderLabel = (TextView)freeTrialHeaderView.findViewById(R.id.free_trial_warning_label);

        viewPager = (TMGViewPager) findViewById(R.id.pager);

        // Leaves a 50 pixel gap between pages while swiping.
        viewPager.setPageMargin(50);

        newsAdapter = new NewsAdapter(getSupportFragmentManager());

        viewPager.setAdapter(newsAdapter);

        // Specify that tabs should be displayed in the action bar.
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        tabs[0] = getString(R.string.all_news_tab);
        tabs[1] = getString(R.string.my_news_tab);

        // Add one tab per title, with this activity as listener.
        for (String tab_name : tabs) {
            // Tabs are added in array order, so each tab's position equals its pager index, which
            // onTabSelected relies on.
            getActionBar().addTab(getActionBar().newTab().setText(tab_name).setTabListener(this));
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int page) {
                // Keeps the tab bar in step with swipes; the onTabSelected call this triggers asks
                // the pager for the page it already shows, so the two do not loop.
                getActionBar().setSelectedNavigationItem(page);
                // Page 0 is top stories, and the visit is recorded each time the user swipes back
                // to it, on top of the one recorded in onCreate.
                if (page == 0) {
                    //User landed on TOP STORIES page.
                    TMGApplication.getInstance().recordTopStoriesVisit();
                    createAndDisplayMyStoriesTopStoriesOnboardingDialog();

                    //Hide My stories orientation instructions
                    if(myStoriesOnboarder != null){
                        myStoriesOnboarder.hideMyStoriesOnboardingInstructions();
                    }
                }
            }
        });

        if (tmgApplication.considerPeriodicCheckin()) {
            logger.i("Periodic checkin needed, send broadcast");
            // setPackage limits the broadcast to receivers in this app.
            Intent sendThis = new Intent("uk.co.tellelio.android.services.PERIODIC_CHECKIN_INTENT").setPackage(getPackageName());
            sendBroadcast(sendThis);
        } else {
            logger.i("Periodic checkin not needed");
        }

        // User has viewed the top stories page.
        if (savedInstanceState == null) {
            // savedInstanceState is null only on a fresh start, so recreating the screen, for
            // example after rotation, does not record a second visit.
            tmgApplication.recordTopStoriesVisit();
        }

        getActionBar().setIcon(R.drawable.ic_logo_action_bar);
        getActionBar().setDisplayShowTitleEnabled(false);

        sendSectionWebTrendsEvent();

    }

    private void createAndDisplayNewFeaturesScreen() {
        NewFeaturesOnboarder.getInstance().displayNewFeaturesScreen(HomeActivity.this);
    }

    private void showSubscriptionDialog() {
        //Check if present, show a dialog
        int dialogTitle = getIntent().getIntExtra("dialogTitle", 0);
        // Zero is the default for a missing extra, so the dialog shows only when both resource ids
        // were passed.
        int dialogMessage = getIntent().getIntExtra("dialogMessage", 0);

        if (dialogTitle != 0 && dialogMessage != 0) {
            MessageDialog subscriptionDialog = MessageDialog.newInstance(dialogTitle, dialogMessage);
            subscriptionDialog.show(getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");

            //Clear the extras so it wont show again if activity reloads for example after rotation
            getIntent().removeExtra("dialogTitle");
            getIntent().removeExtra("dialogMessage");
        }
    }

    private void displayTrialHeader() {

        // Show free trial warning banner (state 1 is the free trial)
        if (tmgApplication.getSubscriptionState() == 1) {

            freeTrialHeaderView.setVisibility(View.VISIBLE);

            try {
                //Get TrialContent any values if exist
                TrialInfoHelper trialInfoHelper = new TrialInfoHelper(tmgApplication);

                //Check is trial not expired and display header if wihin window
                if (trialInfoHelper.shouldDisplayTrialHeader()) {
                    //Get remaining days to display in header
                    int remainingDays = trialInfoHelper.getRemainingDays();
                    //Create header value
                    if (remainingDays > 1) {
                        // For example, 5 remaining days gives "5" followed by the many-days text;
                        // 1 or fewer uses the one-day text.
                        freeTrialHeaderLabel.setText(String.valueOf(remainingDays) + getString(R.string.free_trial_warning));
                    } else {
                        freeTrialHeaderLabel.setText(String.valueOf(remainingDays) + getString(R.string.free_trial_warning_one_day));
                    }
                    //Show extend trial dialog if required
                    if (trialInfoHelper.shouldShowExtendTrialDialog()) {
                        showExtendTrialDialog(remainingDays);
                    }
                } else {
                    //Trial is expired so update preferences
                    freeTrialHeaderView.setVisibility(View.GONE);
                    // Moves the stored state away from 1, so later calls take the outer else
                    // branch and keep the banner hidden.
                    tmgApplication.setSubscriptionState(3);
                }
            } catch (Exception e1) {
                //Return with nothing displayed unless valid trial number
                freeTrialHeaderView.setVisibility(View.GONE);
            }
        } else {
            freeTrialHeaderView.setVisibility(View.GONE);
        }

    }

    private void showExtendTrialDialog(int remainingDays) {
        // Looks the dialog up by tag first, so the repeated displayTrialHeader calls from each
        // onResume do not stack a second copy.
        TrialExtendDialog dialog = (TrialExtendDialog) getFragmentManager().findFragmentByTag("TRIAL_EXTEND_DIALOG");

        if (dialog == null) {
            dialog = TrialExtendDialog.newInstance(remainingDays);
            //Prevent touch outside (and back button) from dismissing
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "TRIAL_EXTEND_DIALOG");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_activity;
    }

    @Override
    protected void onDrawerClosed(View drawerView) {
        // Nothing

    }

    @Override
    protected void onDrawerOpened(View drawerView) {
        // Nothing
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_screen, menu);

        // Kept for the refresh progress indicator, the onboarding code and getOptionMenu.
        optionMenu = menu;

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle menu item selection
        switch (item.getItemId()) {

            case R.id.menu_settings:
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                break;

            case R.id.menu_to_prod:
                // Switches the application's server profile, and the toast confirms which profile
                // was chosen.
                tmgApplication.updateProfile(ProfileType.PRODUCTION);
                Toast.makeText(this, "PRODUCTION profile enabled", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_to_silverA:
                tmgApplication.updateProfile(ProfileType.SILVERA);
                Toast.makeText(this, "SILVERA profile enabled", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_to_mock:
                tmgApplication.updateProfile(ProfileType.MOCK);
                Toast.makeText(this, "MOCK profile enabled", Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_start_background_updates_service:
                Intent intent1 = BackgroundUpdatesService.getStartIntent(this);
                startService(intent1);
                break;
        }

        // Every item, including those handled above, is still passed to the superclass.
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the banner reflects any change in trial state since the screen
        // was last shown.
        displayTrialHeader();
        // Pairs with the unregister call in onPause; the @Subscribe methods receive events only
        // between the two.
        tmgApplication.getBus().register(this);

        createAndDisplayMyStoriesTopStoriesOnboardingDialog();

        createAndDisplayNewFeaturesScreen();
    }

    private void createAndDisplayMyStoriesTopStoriesOnboardingDialog() {
    }

    @Override
    protected void onPause() {
        super.onPause();

        Util.submitAmazonEvents();
        tmgApplication.getBus().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRefreshingNotification(final RefreshingNotification notification) {
        // optionMenu is still null here if the menu has not been created yet.
        setProgressInActionBarVisible(optionMenu, notification.isRefreshing());
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        //Check if onboarding required
        super.onPrepareOptionsMenu(menu);
        if (menu != null) {
            final MenuItem editItem = menu.findItem(R.id.edit_item);
            if (menu.hasVisibleItems() && editItem != null && editItem.isVisible()) {
                //MyStories Tab is activated
                if(TMGApplication.getInstance().needsMyStoriesOnboarding()) {
                    showMyStoriesOnboardingInstructions();
                }
            }
        }
        // Always returns true, so the menu is shown whether or not onboarding starts.
        return true;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onTrialExtendNotification(TrialExtendNotification notification) {
        //Remove the extend dialog
        TrialExtendDialog dialog = (TrialExtendDialog) getFragmentManager().findFragmentByTag("TRIAL_EXTEND_DIALOG");
        // The extend dialog is dismissed whether the extension succeeded or failed.
        if (dialog != null) {
            dialog.dismiss();
        }
        //Either re-display the header or throw a server error
        if (notification.shouldExtend()) {
            //Extension successful so display a dialog and the header
            showMessageDialog(R.string.trial_extend_success_title, R.string.trial_extend_success_message, R.string.continue_label);
            //Refresh the header where it is displayed
            displayTrialHeader();
        } else {
            // Display an unknown internal server error to the user.
            showMessageDialog(R.string.server_error_title, R.string.server_error_message);
        }
    }




    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
        // Nothing
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
        // Works because tab positions and pager indexes share the order of the tabs array.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
    }

    public Menu getOptionMenu() {
        return optionMenu;
    }

    public int getDisplayedPageIndex() {
        // Index 0 is top stories and index 1 is my stories.
        return viewPager.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The trial banner is the only view registered with this listener.
            case R.id.free_trial_warning:
                // Load subscription terms and conditions page
                Intent startTermsAndConditions = new Intent(this, SubscriptionTermsAndConditionsActivity.class);
                startActivity(startTermsAndConditions);
                break;
        }
    }

    @Override
    protected void refresh() {
        ((RefreshSupport) viewPager.getVisibleFragment()).refresh(true);
    }

    private void sendSectionWebTrendsEvent() {
        Map<String, String> customParameters = Util.createWebTrendsCustomParametters(getApplicationContext(),
                getString(R.string.webtrends_navigation_content_index),
                getString(R.string.webtrends_type_section), "63",
                TMGApplication.getInstance().getTsNumber(), null);

        try {
            // The same "63" passed to the custom parameters above is filled into the path format
            // here.
            String path = getString(R.string.webtrends_path_fmt, "Home", "63");
            WebtrendsDataCollector.getInstance()
                    .onScreenView(path, "Home", getString(R.string.webtrends_event_view),
                            customParameters,
                            "Home");
        } catch (IllegalWebtrendsParameterValueException e) {
            // If recording the view fails, the error is only logged and the screen carries on.
            WebtrendsDataCollector.getLog().e(e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (myStoriesOnboarder != null) {
            // When no onboarder exists the key is left out, and onRestoreInstanceState then reads
            // its default of true.
            outState.putBoolean(MY_STORIES_ONBOARDING_IN_PROGRESS_EXTRA, myStoriesOnboarder.isOnboardingInProgress());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The key is missing when no onboarder existed at save time. Only a finished onboarding
        // is restored here; one in progress is created again, with the menu, when it is prepared.
        if (!savedInstanceState.getBoolean(MY_STORIES_ONBOARDING_IN_PROGRESS_EXTRA, true)) {
            myStoriesOnboarder = new MyStoriesOnboarder(false, optionMenu);
        }
    }

    private void showMyStoriesOnboardingInstructions() {

        //Show onboarding for My Stories if not present and requested
        Fragment drawerFragment = getFragmentManager().findFragmentById(R.id.navigationDrawerContainer);
        // Onboarding is not started while the navigation drawer fragment is visible.
        if (!drawerFragment.isVisible()) {
            //Show tutorial if needed
            try{
                // The onboarder is created and shown only once; later calls only update the menu
                // items for the current onboarding state.
                if (myStoriesOnboarder == null) {
                    myStoriesOnboarder = new MyStoriesOnboarder(true, optionMenu);
                    myStoriesOnboarder.showMyStoriesOnboardingInstructions(this);
                }
                ContextMenuUtil.hideMenuItems(optionMenu, isOnboardingInProgress());

            }catch(Exception exc){
                // Any failure while showing onboarding is logged, and the screen carries on
                // without it.
                logger.eWithCrashlytics("Show my stories onboarder failed!", exc);
            }
        }
    }

    public boolean isOnboardingInProgress() {
        // With no onboarder, onboarding counts as not in progress.
        return myStoriesOnboarder != null ? myStoriesOnboarder.isOnboardingInProgress() : false;
    }

    public void hideMyStoriesOnboardingInstructions() {
        // Unlike isOnboardingInProgress this does not check for null, so an onboarder must have
        // been created or restored first.
        myStoriesOnboarder.onboardingFinished();
    }

    public void selectMyStoriesTab() {
        // Index 1 is the My Stories page; moving there also selects its tab through
        // onPageSelected.
        viewPager.setCurrentItem(1);
    }
}
