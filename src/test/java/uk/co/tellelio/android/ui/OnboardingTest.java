/*
 * Robolectric tests for the first-run guides: a swipe tutorial over the article pager, a hint on
 * the My Stories tab, and the new-features dialog and background update schedule shown after an
 * upgrade. Each test builds its activity with Robolectric, drives it through views, the pager and
 * the fragment manager, and uses the base class's await helper where the result appears later. The
 * two tutorial tests find the overlay through the static showcase helper.
 */
package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;

public class OnboardingTest extends LegacyServerTest {

    /**
     * Scans only the direct children of the window's decor view, so an overlay placed deeper in
     * the hierarchy is not found. It returns the first match, or null when none is attached, which
     * the home test relies on before My Stories is chosen.
     */
    private static ShowcaseView showcase(Activity activity) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (window.getChildAt(i) instanceof ShowcaseView) {
                return (ShowcaseView) window.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void articleSwipeTutorialEndsAfterThreeSwipes() {
        // The subscription state is set before the activity is built, so setup already sees it.
        app.setSubscriptionState(1);
        ArrayList<Headline> stories = new ArrayList<>();
        // Four headlines give the pager pages 0 to 3, so the loop below can move forward three
        // times.
        for (String id : new String[] {"a1", "a2", "s1", "s2"}) {
            stories.add(new Headline(id));
        }
        OnboardingArticleActivity article = Robolectric.buildActivity(OnboardingArticleActivity.class, new Intent()
                .putParcelableArrayListExtra("headlines_list", stories)).setup().get();
        // The overlay is not there right after setup, so the test waits for it before reading its
        // visibility.
        await(() -> showcase(article) != null);
        assertEquals(View.VISIBLE, showcase(article).getVisibility());

        ViewPager pager = article.findViewById(R.id.pager);
        // Moving to pages 1, 2 and 3 in turn counts as three swipes, after which the overlay must
        // be gone and the app must record the tutorial as done.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
        }

        assertEquals(View.GONE, showcase(article).getVisibility());
        assertTrue(app.hasDoneArticleSwipeOnboarding());
    }

    @Test
    public void myStoriesTabShowsHowToChooseItsSections() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(showcase(home));

        // Invalidating the menu and idling the main looper run the posted work, so the overlay and
        // the hidden settings item can be checked.
        home.selectMyStoriesTab();
        home.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.isOnboardingInProgress());
        assertEquals(View.VISIBLE, showcase(home).getVisibility());
        assertFalse(home.getOptionMenu().findItem(R.id.menu_settings).isVisible());
    }

    @Test
    public void upgradeFromTwoFiveOneShowsTheNewFeaturesAndUpdatesInTheBackground() {
        // Background setting 2 and version 2.5.1 are stored before the splash screen starts, so
        // its startup sees an upgrade from that version.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("backgroud_updates_settings", 2).commit();
        app.setCurrentApplicationVersionNo("2.5.1");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null); // the splash screen opens home
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The repeating alarm interval is 2 * INTERVAL_HOUR, matching the stored setting of 2.
        assertEquals(2 * AlarmManager.INTERVAL_HOUR, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Running pending transactions makes the dialog added during setup findable by its tag.
        // The second run after the OK click commits the dismissal before the final null check.
        home.getFragmentManager().executePendingTransactions();
        DialogFragment features = (DialogFragment) home.getFragmentManager().findFragmentByTag("NEW_FEATURES_DIALOG_SCREEN");
        assertNotNull(features);
        features.getDialog().findViewById(R.id.okButton).performClick();
        home.getFragmentManager().executePendingTransactions();

        assertNull(home.getFragmentManager().findFragmentByTag("NEW_FEATURES_DIALOG_SCREEN"));
    }
}
