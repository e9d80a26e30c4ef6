package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;
import uk.co.tellelio.android.ui.dialogs.TrialEndedWithExtendActivity;

public class StartAndHomeTest extends LegacyServerTest {

    /** Home as the app opens it, once its Top Stories list has loaded. */
    private ListView topStories(HomeActivity home) {
        ListView list = home.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static Intent tap(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashSetsUpAFreshInstallAndOpensHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app.getSubscriptionState());
    }

    @Test
    public void homeListsTheTopStoriesWithTheDaysLeftOfTheTrial() {
        app.setSubscriptionState(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ListView list = topStories(home);
        app.startTrial(); // today, by the date of the server's answers
        app.setSubscriptionState(1);
        controller.pause().resume();

        assertEquals("Council approves new riverside park", ((Headline) list.getAdapter().getItem(0)).getSummaryHeadline());
        assertEquals(2, home.getActionBar().getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.free_trial_warning).getVisibility());
        assertEquals(app.getTrialPeriodDaysNo() + home.getString(R.string.free_trial_warning),
                ((TextView) home.findViewById(R.id.free_trial_warning_label)).getText().toString());
    }

    @Test
    public void aHeadlineTapInTheTrialOpensTheStoryAmongItsSection() {
        app.setSubscriptionState(1);
        app.startTrial();
        ListView list = topStories(Robolectric.buildActivity(HomeActivity.class).setup().get());

        Intent article = tap(list, 0);

        assertEquals(OnboardingArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("article_id"));
        ArrayList<Headline> headlines = article.getParcelableArrayListExtra("headlines_list");
        assertEquals("a1", headlines.get(article.getIntExtra("position", -1)).getTmgId());
    }

    @Test
    public void aHeadlineTapWithoutAccessLeadsToTheWelcomeTheTrialEndOrTheSubscription() {
        app.setSubscriptionState(0);
        ListView list = topStories(Robolectric.buildActivity(HomeActivity.class).setup().get());

        assertEquals(WelcomeFreshInstallActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        app.setSubscriptionState(3);
        assertEquals(TrialEndedWithExtendActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        app.setSubscriptionState(5);
        Intent noSubscription = tap(list, 0);
        assertEquals(NoSubscriptionActivity.class.getName(), noSubscription.getComponent().getClassName());
        assertTrue(noSubscription.getBooleanExtra("subscriptionExpired", false));
    }
}
