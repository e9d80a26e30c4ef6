/*
 * Article pager that overlays a swipe tutorial when an article is shown and the application has
 * not yet recorded the swipe onboarding as done. The ShowcaseView overlay targets the pager,
 * animates a hand gesture back and forth, and hides the options menu items while it runs. It ends
 * after three page swipes or a tap on its button. Both paths go through onboardingFinished, which
 * hides the overlay, records completion in the application and shows the menu again. Progress and
 * swipe count survive recreation through saved state, and each step is sent as an analytics event.
 */
package uk.co.tellelio.android.ui.article;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.AnimationFactory;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseViewStyle;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.squareup.otto.Subscribe;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.otto.ShowZoomedImageAction;
import uk.co.tellelio.android.ui.util.ContextMenuUtil;
import uk.co.tellelio.android.util.Util;

public class OnboardingArticleActivity extends ArticleActivity implements AnimationFactory.AnimationEndListener {

    private static final String GA_ARTICLE_SWIPE = "Article_Swipe";

    private static final String GA_EVENT_CATEGORY = GA_ARTICLE_SWIPE + "_Onboarding";

    private static final String GA_DISPLAYED_ACTION = "Onboarding_Displayed";

    private static final String GA_DISMISSED_BY_SWIPING_ACTION = "Dismissed_By_Swiping_3_Times";

    private static final String GA_DISMISSED_BY_BUTTON_ACTION = "Dismissed_By_Button";

    /**
     * Checked with >= in onPageSelected, so the third swipe made while onboarding is in progress
     * ends it.
     */
    private static final int SWIPES_REQUIRED_TO_FINISH_ONBOARDING = 3;

    /**
     * Stays null until the overlay is first built; showOnboardingInstructions checks it so only
     * one overlay is created per activity.
     */
    private ShowcaseView showcaseView = null;

    private static final String ONBOARDING_IN_PROGRESS_EXTRA = "onboarding_in_progress";

    private static final String ONBOARDING_SWIPES_EXTRA = "onboarding_swipes";

    private boolean onboardingInProgress = false;

    private int onboardingSwipes = 0;

    /**
     * True while the left-to-right gesture plays; it starts false because the first gesture,
     * posted in showOnboardingInstructions, runs right to left.
     */
    private boolean handAnimationMovingRight;

    @Override
    protected void onPageSelected(int position) {
        // Only page changes made while the overlay is up are counted. For example, the third such
        // change brings onboardingSwipes to 3, reaches the limit, and finishes onboarding before
        // the dismissal event is sent.
        if ( onboardingInProgress ) {
            onboardingSwipes++;
            Util.createEasyTrackerEvent( TMGApplication.getInstance(), GA_EVENT_CATEGORY, GA_ARTICLE_SWIPE,
                    getString( R.string.article_onboarding_swiped_through_article ), null );
            if ( onboardingSwipes >= SWIPES_REQUIRED_TO_FINISH_ONBOARDING ) {
                onboardingFinished();
                Util.createEasyTrackerEvent( TMGApplication.getInstance(), GA_EVENT_CATEGORY,
                        GA_DISMISSED_BY_SWIPING_ACTION,
                        getString( R.string.article_onboarding_swiped_through_3_articles ), null );
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        boolean ret = super.onCreateOptionsMenu( menu );

        // Passes the current flag so that items hidden during onboarding stay hidden when the menu
        // is rebuilt.
        ContextMenuUtil.hideMenuItems( menu, onboardingInProgress );

        return ret;
    }

    @Override
    public void onArticleDisplayed(String articleID, int articleIndex) {
        super.onArticleDisplayed( articleID, articleIndex );

        // Only the article at the pager's current position starts the overlay, so articles
        // displayed at other indexes don't trigger it.
        if ( viewPager.getCurrentItem() == articleIndex ) {
            showOnboardingInstructions();
        }
    }

    @Subscribe
    @Override
    public void onShowZoomedImage(ShowZoomedImageAction event) {
        ZoomedImageFragment fragment = ZoomedImageFragment.newInstance( event );
        fragment.show( getSupportFragmentManager(), "TAG" );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );

        outState.putBoolean( ONBOARDING_IN_PROGRESS_EXTRA, onboardingInProgress );
        outState.putInt( ONBOARDING_SWIPES_EXTRA, onboardingSwipes );

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState( savedInstanceState );

        onboardingInProgress = savedInstanceState.getBoolean( ONBOARDING_IN_PROGRESS_EXTRA );
        onboardingSwipes = savedInstanceState.getInt( ONBOARDING_SWIPES_EXTRA );

        // A restored in-progress onboarding rebuilds the overlay, because the view itself is not
        // part of the saved state.
        if ( onboardingInProgress ) {
            showOnboardingInstructions();
        }
    }

    private void showOnboardingInstructions() {
        // The overlay is never built twice in one activity, and never at all after the application
        // has recorded onboarding as done.
        if ( showcaseView == null && !TMGApplication.getInstance().hasDoneArticleSwipeOnboarding() ) {
            onboardingInProgress = true;

            // Load up our custom fonts
            Typeface textTypeface = TMGApplication.getInstance().getRegularFont();

            ViewTarget target = new ViewTarget( R.id.pager, this );
            // Tapping the overlay's button ends onboarding through the same onboardingFinished
            // path as swiping.
            showcaseView = new ShowcaseView.Builder( this, textTypeface, ShowcaseViewStyle.SWIPE )
                    .setContentTitle( R.string.onboarding_swipe_to_navigate_title )
                    .setContentText( R.string.onboarding_swipe_to_navigate_details )
                    .setTarget( target )
                    .setStyle( R.style.Custom_ShowcaseView_Light )
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onboardingFinished();
                            Util.createEasyTrackerEvent( TMGApplication.getInstance(), GA_EVENT_CATEGORY,
                                    GA_DISMISSED_BY_BUTTON_ACTION,
                                    getString( R.string.article_onboarding_got_it_button_clicked ), null );
                        }
                    } )
                    .build();
            showcaseView.setHelpTextAlignment( Layout.Alignment.ALIGN_CENTER );

            // This activity is told when each gesture animation ends, and onAnimationEnd uses that
            // to start the next one.
            showcaseView.setClientAnimationEndListener( this );

            RelativeLayout.LayoutParams lps;
            // If we're in portrait orientation
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lps = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                lps.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
                // 12 dp converted to pixels and truncated: at density 2.0 this is 24 px.
                int margin = Float.valueOf( getResources().getDisplayMetrics().density * 12 ).intValue();
                lps.setMargins( margin, margin, margin, margin );
                showcaseView.setButtonPosition( lps );
            } else {
                lps = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                lps.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
                lps.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
            }

            int margin = Float.valueOf( getResources().getDisplayMetrics().density * 12 ).intValue();
            lps.setMargins( margin, margin, margin, margin );
            showcaseView.setButtonPosition( lps );
            handAnimationMovingRight = false;
            // The first right-to-left gesture starts one second after the overlay is built; later
            // gestures are chained from onAnimationEnd.
            showcaseView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showcaseView.animateGesture( getResources().getInteger( R.integer.handy_right_to_left_starting_point ), 0.f,
                            getResources().getInteger( R.integer.handy_right_to_left_end_point ), 0.f );
                }
            }, 1000 );
        }
        // Runs even when no overlay was built, so the menu always matches the current flag.
        ContextMenuUtil.hideMenuItems( optionsMenu, onboardingInProgress );
    }

    @Override
    public void onAnimationEnd() {
        // The direction flips first: false after the flip replays right to left and true plays
        // left to right, so the hand keeps swinging back and forth.
        handAnimationMovingRight = !handAnimationMovingRight;
        if (!handAnimationMovingRight) {
            showcaseView.animateGesture( getResources().getInteger( R.integer.handy_right_to_left_starting_point ), 0.f,
                    getResources().getInteger( R.integer.handy_right_to_left_end_point ), 0.f );
        } else {
            showcaseView.animateGesture( getResources().getInteger( R.integer.handy_left_to_right_starting_point ), 0.f,
                    getResources().getInteger( R.integer.handy_left_to_right_end_point ), 0.f );
        }
    }


    private void onboardingFinished() {
        onboardingInProgress = false;
        showcaseView.clearAnimation();
        showcaseView.hide();
        // Stored in the application, so the check in showOnboardingInstructions skips the overlay
        // in later activities.
        TMGApplication.getInstance().setHasDoneArticleSwipeOnboarding( true );
        ContextMenuUtil.showMenuItems( optionsMenu );
    }

    /**
     * Static, so the displayed event can be sent without an instance of this activity.
     */
    public static void createOnboardingDisplayedGAEvent() {
        TMGApplication context = TMGApplication.getInstance();
        Util.createEasyTrackerEvent( context, GA_EVENT_CATEGORY, GA_DISPLAYED_ACTION,
                context.getString( R.string.article_onboarding_displayed ), null );
    }
}
