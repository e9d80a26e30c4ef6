/*
 * Shows sections in a swipeable pager and keeps the action bar title, analytics and per-section
 * visit counts in step with the page on screen. onCreate reads the section id, name and position
 * from the intent, builds the adapter, jumps to that position and sends a content-index WebTrends
 * view. Each later page selection updates the title and sends swipe events to both trackers.
 * Visits are counted on a fresh create and on swipes, but not when the pager reselects its page
 * during state restoration, which restoringState guards. While resumed it listens on the
 * application bus for refresh and trial-extension notifications.
 */
package uk.co.tellelio.android.ui.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.BaseDrawerActivity;
import uk.co.tellelio.android.ui.HomeActivity;
import uk.co.tellelio.android.ui.RefreshSupport;
import uk.co.tellelio.android.ui.adapter.SectionsAdapter;
import uk.co.tellelio.android.ui.dialogs.TrialExtendDialog;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;
import uk.co.tellelio.android.ui.otto.TrialExtendNotification;
import uk.co.tellelio.android.ui.preferences.SettingsActivity;
import uk.co.tellelio.android.ui.widget.TMGViewPager;
import uk.co.tellelio.android.util.Util;

public class SectionActivity extends BaseDrawerActivity {

    public static final String  SECTION_ID_FLAG   = "SECTION_ID";

    public static final String  SECTION_NAME_FLAG = "SECTION_NAME";

    private String              sectionId;

    private String              sectionName;

    /**
     * Page to open; 0 when the intent carries no position.
     */
    private int                 sectionPosition;

    private TMGViewPager        sectionPager;

    private SectionsAdapter     adapter;

    /**
     * Kept from onCreateOptionsMenu for the refresh progress indicator; null until the menu has
     * been created.
     */
    private Menu                optionMenu;

    // True while the pager restores its page, whose selection is no new visit.
    private boolean             restoringState;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Without extras, id and name stay null and the position stays 0.
        if ( getIntent() != null && getIntent().getExtras() != null ) {
            sectionId = getIntent().getStringExtra( SECTION_ID_FLAG );
            sectionName = getIntent().getStringExtra( SECTION_NAME_FLAG );
            sectionPosition = getIntent().getIntExtra( "section_position", 0 );
        }
        sectionPager = (TMGViewPager) findViewById( R.id.pager );

        setSectionAdapter();

        // The jump happens before the listener is attached, so opening at the intent position
        // fires no swipe event and no extra visit count.
        sectionPager.setCurrentItem( sectionPosition );
        getActionBar().setTitle( adapter.getPageTitle(  sectionPosition ) );

        sectionPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected( int position ) {

                CharSequence title = adapter.getPageTitle(  position );

                getActionBar().setTitle( title );
                Util.createEasyTrackerEvent( SectionActivity.this, "ui_action", getString( R.string.navigated_by_swiping_trough_sections_action ),
                        getString( R.string.navigated_by_swiping_label ), null );

                String id = adapter.getSectionId(  position );
                sendSectionWebTrendsEvent( getString( R.string.webtrends_navigation_swipe ), title.toString(), id );

                // A selection fired while the pager restores its page is still tracked, but it is
                // not counted as a visit.
                if ( !restoringState ) {
                    TMGApplication.getInstance().incrementNumberOfVisitsForSection(  id );
                }
            }

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
            }

            @Override
            public void onPageScrollStateChanged( int state ) {
            }
        } );

        // Sent on every create, including recreation, unlike the visit count below.
        sendSectionWebTrendsEvent( getString( R.string.webtrends_navigation_content_index ), sectionName, sectionId );

        // A recreated activity has saved state and is not counted again.
        if ( savedInstanceState == null ) {
            TMGApplication.getInstance().incrementNumberOfVisitsForSection(  sectionId );
        }

    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.section_screen, menu );
        optionMenu = menu;
        return true;
    }

    @Override
    public boolean onMenuItemSelected( int featureId, MenuItem item ) {
        switch ( item.getItemId() ) {
            case R.id.menu_settings:
                startActivity( new Intent( this, SettingsActivity.class ) );
                break;
            default:
                break;
        }
        return super.onMenuItemSelected( featureId, item );
    }

    @Override
    protected void onResume() {
        super.onResume();
        ( (TMGApplication) getApplicationContext() ).getBus().register( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        ( (TMGApplication) getApplicationContext() ).getBus().unregister( this );
    }

    @Subscribe
    public void onRefreshingNotification( RefreshingNotification notification ) {
        // Passes optionMenu, which may still be null if a notification arrives before the menu
        // exists.
        setProgressInActionBarVisible( optionMenu, notification.isRefreshing() );
    }

    @Subscribe
    public void onTrialExtendNotification( TrialExtendNotification notification ) {

    	// Any trial-extend dialog still showing is dismissed first, then the outcome is reported
    	// in a message dialog.
    	TrialExtendDialog trialExtendDialog = (TrialExtendDialog) getFragmentManager().findFragmentByTag( "TRIAL_EXTEND_DIALOG" );

        if ( trialExtendDialog  != null ) {
            trialExtendDialog .dismiss();
        }

        if ( notification.shouldExtend() ) {

            this.showMessageDialog( R.string.trial_extend_success_title, R.string.trial_extend_success_message, R.string.continue_label );

        } else {
            this.showMessageDialog( R.string.server_error_title, R.string.server_error_message );
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.section_activity;
    }

    @Override
    protected void onDrawerClosed( View drawerView ) {
        // Puts back the title captured in onDrawerOpened.
        getActionBar().setTitle( sectionName );
    }

    @Override
    protected void onDrawerOpened( View drawerView ) {
        // Records the title on screen as sectionName, so closing the drawer restores it; the same
        // value is what onSaveInstanceState stores.
        sectionName = getActionBar().getTitle().toString();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The flag covers only the super call, where the pager restores its page and may fire
        // onPageSelected; it is cleared before the fields are read back.
        restoringState = true;
        super.onRestoreInstanceState(savedInstanceState);
        restoringState = false;
        sectionId = savedInstanceState.getString( SECTION_ID_FLAG );
        sectionName = savedInstanceState.getString( SECTION_NAME_FLAG );
        sectionPosition = savedInstanceState.getInt( "section_position" );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString( SECTION_ID_FLAG, sectionId );
        outState.putString( SECTION_NAME_FLAG, sectionName  );
        outState.putInt( "section_position", sectionPosition );
    }

    private void setSectionAdapter() {
        adapter = new SectionsAdapter( getSupportFragmentManager() );
        sectionPager.setAdapter( adapter );
    }

    public int getDisplayedPageIndex() {
        return sectionPager.getCurrentItem();
    }

    public Fragment getVisibleFragmentNewsletter(){
    	return sectionPager.getVisibleFragment();
    }

	@Override
	protected void refresh() {
		((RefreshSupport)sectionPager.getVisibleFragment()).refresh( true );
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, a Home selection is tracked and Home is started in a
        // fresh task, with the clear-task flag removing every other activity from it.
        Util.createEasyTrackerEvent( this, "ui_action", getString( R.string.selected_section_action, "Home" ), getString( R.string.tapped_on_section_name_inside_hamburger_label ), null );

        Intent goHome = new Intent( this, HomeActivity.class );

        goHome.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity( goHome );
    }

    /**
     * Builds the custom parameters, formats the path from name and id and records a screen view.
     * String.valueOf turns a null id into the text null. An invalid parameter is logged instead of
     * thrown.
     */
    private void sendSectionWebTrendsEvent( String navigation, String sectionName, String sectionId ) {
        Map<String,String> customParameters = Util.createWebTrendsCustomParametters( getApplicationContext(), navigation, getString( R.string.webtrends_type_section ),
                String.valueOf( sectionId ), TMGApplication.getInstance().getTsNumber(), null );

        try {
            String path = getString( R.string.webtrends_path_fmt, sectionName, sectionId );
            WebtrendsDataCollector.getInstance().onScreenView( path, sectionName, getString( R.string.webtrends_event_view ), customParameters, sectionName );
        } catch ( IllegalWebtrendsParameterValueException e ) {
            WebtrendsDataCollector.getLog().e( e.getMessage() );
        }
    }
}
