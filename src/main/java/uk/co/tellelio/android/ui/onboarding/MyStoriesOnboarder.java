/*
 * Shows a showcase overlay that points at the edit action item on the My Stories screen, but only
 * while the onboarding flag passed in at construction is set. The overlay is built on the first
 * show call and reused on later ones, and each show tracks a displayed event. Tapping its button
 * calls onboardingFinished, which clears the flag, hides the overlay and restores the items of the
 * option menu, so later show calls do nothing.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseViewStyle;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.util.ContextMenuUtil;
import uk.co.tellelio.android.util.Util;

public class MyStoriesOnboarder {

    public static final String GA_EVENT_CATEGORY = "My_Stories_Onboarding";

    public static final String GA_CLICKED_EDIT = "Clicked_Edit_Action";

    private static final String GA_DISMISSED_BY_BUTTON_ACTION = "Dismissed_By_Button";

    public static final String GA_DISMISSED_BY_CONFIGURATION = "Configuration_Complete";

    private static final String GA_DISPLAYED_ACTION = "Onboarding_Displayed";

    private ShowcaseView showcaseView = null;

    // State
    private boolean onboardingInProgress;

    /**
     * Menu whose items are shown again through ContextMenuUtil once onboarding ends.
     */
    private Menu optionMenu;

    public MyStoriesOnboarder(boolean onboardingInProgress, Menu optionMenu) {
        this.onboardingInProgress = onboardingInProgress;
        this.optionMenu = optionMenu;
    }

    public void showMyStoriesOnboardingInstructions(final Activity activity) {
        if (onboardingInProgress) {
            if (showcaseView == null) {
                final Typeface textTypeface = TMGApplication.getInstance().getRegularFont();
                // The overlay points at the action item with id edit_item in this activity's
                // action bar.
                ActionItemTarget target = new ActionItemTarget(activity, R.id.edit_item);
                showcaseView = new ShowcaseView.Builder(activity, textTypeface, ShowcaseViewStyle.ACTION_BAR_ITEM)
                        .setContentTitle(" ")
                        .setContentText(R.string.my_stories_onboarding_message)
                        .setTarget(target)
                        .setStyle(R.style.Custom_ShowcaseView_MyStories)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap marks onboarding done, hides the overlay and restores
                                // the menu, then records a dismissed-by-button event.
                                onboardingFinished();
                                Util.createEasyTrackerEvent(TMGApplication.getInstance(),
                                                            GA_EVENT_CATEGORY,
                                                            GA_DISMISSED_BY_BUTTON_ACTION,
                                                            activity.getString(R.string
                                                                                       .my_stories_onboarding_later_button_clicked),
                                                            null);
                            }
                        })
                        .build();
                showcaseView.setHelpTextAlignment(Layout.Alignment.ALIGN_CENTER);
                // Button margins are given in dp and converted with the screen density.
                // Float.valueOf(...).intValue() truncates, so at density 1.5 the 12 dp margin
                // becomes 18 px and the 110 dp bottom margin becomes 165 px.
                float density = activity.getResources().getDisplayMetrics().density;
                int orientation = activity.getResources().getConfiguration().orientation;
                // Portrait puts the button full width along the bottom, raised by 110 dp.
                // Landscape keeps it sized to its content in the bottom-right corner, with equal
                // 12 dp margins.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup
                                                                                              .LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    int margins = Float.valueOf(12 * density).intValue();
                    int bottomMargins = Float.valueOf(110 * density).intValue();
                    lps.setMargins(margins, margins, margins, bottomMargins);
                    showcaseView.setButtonPosition(lps);
                } else {
                    RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup
                                                                                              .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    int margins = Float.valueOf(12 * density).intValue();
                    lps.setMargins(margins, margins, margins, margins);
                    showcaseView.setButtonPosition(lps);
                }
            }
            // Tracked on every show call while onboarding is in progress, including repeat calls
            // that reuse the existing overlay.
            Util.createEasyTrackerEvent(TMGApplication.getInstance(),
                                        GA_EVENT_CATEGORY,
                                        GA_DISPLAYED_ACTION,
                                        activity.getString(R.string.my_stories_onboarding_displayed),
                                        null);
            showcaseView.show();
        }
    }

    /**
     * Works whether or not the overlay was ever built, because hiding is skipped while it is null.
     */
    public void onboardingFinished() {
        onboardingInProgress = false;
        hideMyStoriesOnboardingInstructions();
        ContextMenuUtil.showMenuItems(optionMenu);
    }

    /**
     * Hides without clearing the flag, so a later show call displays the same overlay again.
     */
    public void hideMyStoriesOnboardingInstructions() {
        if (showcaseView != null) {
            showcaseView.hide();
        }
    }

    public boolean isOnboardingInProgress() {
        return onboardingInProgress;
    }
}
