/*
 * Robolectric tests for app start and the home screen: the splash setup and cartoon crawl, the Top
 * Stories list and trial warning, what a headline tap opens in each subscription state, the
 * section drawer and debug menu, the My Stories tab and the trial extension offer. topStories
 * waits until the list has rows. tap builds a row through the adapter, clicks it, idles the main
 * looper and returns the launch it queued, or null if there was none. Subscription states are set
 * on the shared app object between taps, so one built home screen is checked against several
 * states in turn.
 */
package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.baobab.profiles.ProfileType;
import uk.co.tellelio.android.images.SquareHeadlineThumbnailImageView;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.UIHeadline;
import uk.co.tellelio.android.nitro.NitroCartoonCrawlerService;
import uk.co.tellelio.android.nitro.crawler.NitroCartoonCrawler;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;
import uk.co.tellelio.android.ui.dialogs.TrialEndedWithExtendActivity;
import uk.co.tellelio.android.ui.section.SectionActivity;

public class StartAndHomeTest extends LegacyServerTest {

    /** Home as the app opens it, once its Top Stories list has loaded. */
    private ListView topStories(HomeActivity home) {
        // The list view is looked up before waiting. Only its adapter is polled, and any row count
        // above zero counts as loaded.
        ListView list = home.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent tap(ListView list, int position) {
        // getView with no recycled view creates the row, and the position doubles as the item id
        // for performItemClick.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        // Idling runs work the click posts, so a launch made from a posted task is still caught by
        // nextStarted.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void splashSetsUpAFreshInstallStartsTheCartoonCrawlerAndOpensHomeWithTheLatestCartoon() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen must start the crawler service, whose intent is then run by hand with
        // handleIntent.
        Intent crawler = shadowOf(splash).getNextStartedService();
        assertEquals(NitroCartoonCrawlerService.class.getName(), crawler.getComponent().getClassName());
        Robolectric.buildIntentService(NitroCartoonCrawlerService.class, crawler).create().handleIntent();

        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Home is the screen started next, and a fresh install is left in state 0.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app.getSubscriptionState());
        await(NitroCartoonCrawler::isMattCartoonCacheEntryAvailable);
        ListView list = topStories(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // A new home screen is built after the cartoon cache fills. The loop waits until some Top
        // Stories row is a cartoon headline.
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((Headline) list.getAdapter().getItem(i)).isMattCartoon()) return true;
            }
            return false;
        });
    }

    @Test
    public void homeListsTheTopStoriesWithTheDaysLeftOfTheTrial() {
        app.setSubscriptionState(0);
        // The controller is kept so that pause and resume can be replayed after the trial is set.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ListView list = topStories(home);
        app.startTrial(); // today, by the date of the server's answers
        app.setSubscriptionState(1);
        // Pausing and resuming lets home pick up the trial state set after creation. The warning
        // label then shows the trial length followed by the warning string.
        controller.pause().resume();

        assertEquals("Council approves new riverside park", ((Headline) list.getAdapter().getItem(0)).getSummaryHeadline());
        assertEquals(2, home.getActionBar().getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.free_trial_warning).getVisibility());
        assertEquals(app.getTrialPeriodDaysNo() + home.getString(R.string.free_trial_warning),
                ((TextView) home.findViewById(R.id.free_trial_warning_label)).getText().toString());
    }

    @Test
    public void anExtraLargeThumbnailStaysSquareToItsRowWhenTheRowNarrows() {
        // The thumbnail is measured at 300 and then at 200 wide. The second pass must give 200 by
        // 200, so a height kept from the wider pass would fail the test.
        SquareHeadlineThumbnailImageView thumbnail = new SquareHeadlineThumbnailImageView(app);
        int anyHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        thumbnail.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), anyHeight);
        thumbnail.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), anyHeight);

        assertEquals(200, thumbnail.getMeasuredWidth());
        assertEquals(200, thumbnail.getMeasuredHeight());
    }

    @Test
    public void aHeadlineTapInTheTrialOpensTheStoryAmongItsSection() {
        app.setSubscriptionState(1);
        app.startTrial();
        ListView list = topStories(Robolectric.buildActivity(HomeActivity.class).setup().get());

        // In a started trial, the first row opens the onboarding article with the whole list and a
        // position pointing back at a1.
        Intent article = tap(list, 0);

        assertEquals(OnboardingArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("article_id"));
        ArrayList<Headline> headlines = article.getParcelableArrayListExtra("headlines_list");
        // position defaults to -1 when missing, which would make get throw.
        assertEquals("a1", headlines.get(article.getIntExtra("position", -1)).getTmgId());
    }

    @Test
    public void aHeadlineTapWithoutAccessLeadsToTheWelcomeTheTrialEndOrTheSubscription() {
        app.setSubscriptionState(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = topStories(home);

        // Each tap reads the state at click time. State 0 leads to the welcome screen, 3 to the
        // trial-ended screen that offers an extension, and 5 to the no-subscription screen flagged
        // as expired.
        assertEquals(WelcomeFreshInstallActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        app.setSubscriptionState(3);
        assertEquals(TrialEndedWithExtendActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        app.setSubscriptionState(5);
        Intent noSubscription = tap(list, 0);
        assertEquals(NoSubscriptionActivity.class.getName(), noSubscription.getComponent().getClassName());
        assertTrue(noSubscription.getBooleanExtra("subscriptionExpired", false));
        // a trial that was extended once ends for good
        app.trialEndedWithExtendActivity(0);
        app.setSubscriptionState(3);
        // No activity is queued; the outcome is a dialog in the support fragment manager.
        assertNull(tap(list, 0));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("TRIAL_ENDED_DIALOG"));
        // data deleted while the app ran: the reader is told, and the app starts again
        app.setSubscriptionState(-1);
        // State -1 also queues nothing. The deleted-data dialog sits in the framework fragment
        // manager, so its transactions run before the lookup. Its positive button restarts at the
        // splash screen once the looper idles.
        assertNull(tap(list, 0));
        home.getFragmentManager().executePendingTransactions();
        DialogFragment deleted = (DialogFragment) home.getFragmentManager().findFragmentByTag("APP_DATA_DELETED_DIALOG");
        ((AlertDialog) deleted.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerOpensASectionAndTheDebugMenuSwitchesTheServer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.sections_list);
        await(() -> drawer.getAdapter() != null);

        // home, the sections label, then the sections: Sport is the second
        drawer.performItemClick(drawer.getAdapter().getView(3, null, drawer), 3, 3);
        // Drawer position 3 yields sport with section_position 1, the pager index the section link
        // test also expects.
        Intent section = nextStarted();
        assertEquals(SectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("sport", section.getStringExtra(SectionActivity.SECTION_ID_FLAG));
        assertEquals(1, section.getIntExtra("section_position", -1));

        // The debug menu item switches the app's profile to production.
        home.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_to_prod));
        assertEquals(ProfileType.PRODUCTION, app.getProfile().getType());
    }

    @Test
    public void myStoriesListTheChosenSectionsEachWithMore() {
        // Saving only sport before home is built makes My Stories list one section.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet("MY_NEWS_SECTIONS", Collections.singleton("sport")).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectMyStoriesTab();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // The My Stories fragment is found by type among the support fragments. If several match,
        // the last one's list is used; if none match, list stays null.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyStoriesFragment) {
                list = page.getView().findViewById(R.id.list);
            }
        }
        // The list is copied into an effectively final local so the lambda can capture it.
        ListView myStories = list;
        await(() -> myStories.getAdapter() != null && myStories.getAdapter().getCount() > 0);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < myStories.getAdapter().getCount(); i++) {
            Headline row = (Headline) myStories.getAdapter().getItem(i);
            boolean label = row instanceof UIHeadline && ((UIHeadline) row).isSubHeadingLabel();
            boolean more = row instanceof UIHeadline && ((UIHeadline) row).isMoreStoriesButton();
            // Each row becomes [section] for a subheading label, (more) for the more button, or
            // the story id. The whole order is then checked in one string: label, s2, s1, then
            // more.
            rows.add(label ? "[" + row.getSectionName() + "]" : more ? "(more)" : row.getTmgId());
        }
        assertEquals("[[Sport], s2, s1, (more)]", rows.toString());
        // The last row's button reads "More Sport" and opens the sport section.
        View more = myStories.getAdapter().getView(rows.size() - 1, null, myStories).findViewById(R.id.more_stories_button);
        assertEquals("More Sport", ((TextView) more).getText().toString());
        more.performClick();
        Intent section = nextStarted();
        assertEquals(SectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("sport", section.getStringExtra(SectionActivity.SECTION_ID_FLAG));
    }

    @Test
    public void trialTwoDaysFromItsEndIsOfferedOneExtension() {
        app.setSubscriptionState(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        topStories(home);
        app.startTrial();
        int trialDays = app.getTrialPeriodDaysNo();
        // Moving the start date back by trialDays - 2 days leaves two days of trial. With a 14-day
        // trial, for example, the start moves 12 days earlier.
        long twoDaysLeft = app.getStartTrialDate() - TimeUnit.DAYS.toMillis(trialDays - 2);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("start_trial_date", twoDaysLeft).commit();
        app.setSubscriptionState(1);
        // Resuming makes home check the trial again, which adds the extension offer found below.
        controller.pause().resume();
        home.getFragmentManager().executePendingTransactions();
        DialogFragment offer = (DialogFragment) home.getFragmentManager().findFragmentByTag("TRIAL_EXTEND_DIALOG");

        ((TextView) offer.getView().findViewById(R.id.email_input)).setText("more-days@example.com");
        // After the email is entered, the extend button is clicked. The test waits for the app to
        // record the extension and idles the looper so the dialog swap runs.
        offer.getView().findViewById(R.id.trial_extend_button).performClick();
        await(app::hasExtendedTrial);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(home.getFragmentManager().findFragmentByTag("TRIAL_EXTEND_DIALOG"));
        assertNotNull(home.getFragmentManager().findFragmentByTag("TELEGRAPH_DIALOG_MESSAGE"));
        // With a 14-day trial, for example, the label must start with 16.
        assertTrue(((TextView) home.findViewById(R.id.free_trial_warning_label)).getText().toString()
                .startsWith((trialDays + 2) + " ")); // two days left and one more trial period
    }
}
