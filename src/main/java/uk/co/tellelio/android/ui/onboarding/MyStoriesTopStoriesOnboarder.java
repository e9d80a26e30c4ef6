/*
 * Decides when to show the My Stories / Top Stories onboarding dialog, and shows or dismisses it
 * through one lazily created shared instance. displayOnboardingScreen checks three conditions kept
 * in TMGApplication: no My Stories sections chosen, at least five Top Stories visits, and the
 * later button not pressed in the last 30 days. If all hold and no dialog with the tag exists, the
 * dialog is added half a second later; if any fails, a dialog already shown is dismissed.
 * myStoriesTopStoriesLaterButtonPressed stores the current time, which restarts the 30-day wait.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.TMGApplication;

public class MyStoriesTopStoriesOnboarder {

    private static MyStoriesTopStoriesOnboarder INSTANCE;

    public static final String MY_STORIES_TOP_STORIES_ONBOARDING_SCREEN_LATER_BUTTON_PRESSED_DATE = "later_button_pressed_date";

    private static final int MY_STORIES_TOP_STORIES_ONBOARDING_SCREEN_VISIT_NO = 5;

    private static final String MY_STORIES_TOP_STORIES_ONBOARDING_DIALOG = "MY_STORIES_TOP_STORIES_ONBOARDING_DIALOG";

    private MyStoriesTopStoriesOnboarder() {
    }

    public static MyStoriesTopStoriesOnboarder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MyStoriesTopStoriesOnboarder();
        }
        return INSTANCE;
    }

    public void displayOnboardingScreen(final Activity activity) {
        final MyStoriesTopStoriesOnboardingDialog myStoriesTopStoriesOnboardingDialog = (MyStoriesTopStoriesOnboardingDialog) activity
                .getFragmentManager()
                .findFragmentByTag(MY_STORIES_TOP_STORIES_ONBOARDING_DIALOG);
        if (needsMyStoriesTopStoriesOnboarding()) {
            if (myStoriesTopStoriesOnboardingDialog == null) {
                final MyStoriesTopStoriesOnboardingDialog onboardingDialog = MyStoriesTopStoriesOnboardingDialog.newInstance(activity);

                //Delay display of Dialog
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // During the delay the activity may close, and another call may add the
                        // dialog, since each call made while none is shown posts its own runnable.
                        // These two checks skip the add in either case.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        final FragmentManager fragmentManager = activity.getFragmentManager();
                        if (fragmentManager.findFragmentByTag(MY_STORIES_TOP_STORIES_ONBOARDING_DIALOG) != null) {
                            return;
                        }
                        // commitAllowingStateLoss avoids the exception a plain commit throws if
                        // the activity saved its state during the delay.
                        // executePendingTransactions adds the fragment at once, so the next tag
                        // lookup finds it.
                        fragmentManager.beginTransaction()
                                .add(onboardingDialog, MY_STORIES_TOP_STORIES_ONBOARDING_DIALOG)
                                .commitAllowingStateLoss();
                        fragmentManager.executePendingTransactions();
                    }
                }, 500);
            }
        } else {
            if (myStoriesTopStoriesOnboardingDialog != null) {
                myStoriesTopStoriesOnboardingDialog.dismiss();
            }
        }
    }

    private boolean needsMyStoriesTopStoriesOnboarding() {
        return TMGApplication.getInstance().noMyStoriesSectionsSelected() &&
                numberOfTopStoriesVisitsReached() &&
                laterButtonWasNeverPressedOrThirtyDaysElapsedSinceThen();
    }

    private boolean numberOfTopStoriesVisitsReached() {
        return TMGApplication.getInstance().getTopStoriesVisits() >= MY_STORIES_TOP_STORIES_ONBOARDING_SCREEN_VISIT_NO;
    }

    private boolean laterButtonWasNeverPressedOrThirtyDaysElapsedSinceThen() {
        final long lastTimeLaterButtonWasPressedInMillis = TMGApplication.getInstance().lastTimeMyStoriesTopStoriesOnboardingLaterButtonWasPressed();
        boolean laterButtonWasNeverPressedOrThirtyDaysElapsedSinceThen = true;
        // Zero means the button was never pressed. toDays truncates, so a press 29 days and 23
        // hours ago gives 29 and blocks the dialog, while exactly 30 days gives 30 and allows it.
        if (lastTimeLaterButtonWasPressedInMillis != 0) {
            final long timeElapsedInMillis = getCurrentDate() - lastTimeLaterButtonWasPressedInMillis;
            final int timeElapsedInDays = (int) TimeUnit.MILLISECONDS.toDays(timeElapsedInMillis);
            if (timeElapsedInDays < 30) {
                laterButtonWasNeverPressedOrThirtyDaysElapsedSinceThen = false;
            }
        }
        return laterButtonWasNeverPressedOrThirtyDaysElapsedSinceThen;
    }

    private long getCurrentDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public void myStoriesTopStoriesLaterButtonPressed() {
        // The stored timestamp is what the 30-day check reads on later display attempts.
        TMGApplication.getInstance().myStoriesTopStoriesLaterButtonPressed(getCurrentDate());
    }
}
