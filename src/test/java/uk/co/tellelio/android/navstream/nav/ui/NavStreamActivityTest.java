package uk.co.tellelio.android.navstream.nav.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.tellelio.corelib.StandInServerTest.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.StandInNewsApp;
import uk.co.tellelio.android.app.ui.popup.PrivacyNoticePopupDlg;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.navstream.nav.ui.menu.NavMenuTest;
import uk.co.tellelio.android.navstream.nav.ui.stream.StreamView;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInNewsApp.class)
public class NavStreamActivityTest {

    @Test
    public void showsATabPerSectionWithItsCardsAndTheDuePrivacyNotice() {
        NavStreamActivity activity = started().get();

        assertEquals(List.of("News", "Sport", "Business"), tabTitles(activity));
        assertEquals("Council approves riverside housing plan", headlines(page(activity, "news")).get(0));
        assertEquals(List.of("Late goal sends United into the cup final", "Record crowd at the city marathon"),
                headlines(page(activity, "sport")));
        // The notice fragment is expected in the popup container as soon as the stream is ready.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.popup_dlg_container) instanceof PrivacyNoticePopupDlg);
    }

    @Test
    public void aCardOpensTheBrowserAndComingBackShowsTheArticlesSection() {
        NavStreamActivity activity = started().get();
        RecyclerView news = page(activity, "news");
        news.getChildAt(0).performClick();

        // The card must start the browser for a result, and the test pins the request code to
        // 9001.
        ShadowActivity.IntentForResult browser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), browser.intent.getComponent().getClassName());
        assertEquals(9001, browser.requestCode);

        // The returned bundle names sport as the section, so the pager moves to index 1, the sport
        // tab, even though the card came from news.
        Intent result = new Intent().putExtra("article_browser_result", articleResult("sport-2", "sport"));
        shadowOf(activity).receiveResult(browser.intent, Activity.RESULT_OK, result);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.content_pager)).getCurrentItem());
    }

    @Test
    public void anArticleOpenedFromSavedComesBackToSaved() {
        // Saving is done for a logged-in reader, so logIn comes first and sport-2 becomes the only
        // saved article.
        StandInNewsApp.get().logIn();
        StandInNewsApp.save("sport-2");
        NavStreamActivity activity = started().get();
        NavMenuTest.open(activity);
        activity.findViewById(R.id.btnSaved).performClick();
        // The saved page appears only after the menu click and fills asynchronously, so the test
        // waits for both the page and its single row.
        idleUntil(() -> page(activity, "saved") != null && page(activity, "saved").getChildCount() == 1);
        page(activity, "saved").getChildAt(0).performClick();

        ShadowActivity.IntentForResult browser = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("article_browser_result", articleResult("sport-2", "saved"));
        shadowOf(activity).receiveResult(browser.intent, Activity.RESULT_OK, result);

        // With saved as the returned section the pager goes to item 0, and the analytics log is
        // expected to record a back action tied to the saved list.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.content_pager)).getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("AdobeAnalytics").stream().anyMatch(log ->
                log.msg.contains("backbtnArticleClick") && log.msg.contains("myTelegraphSaved")));
    }

    @Test
    public void myFeedSendsALoggedOutReaderToLogIn() {
        NavStreamActivity activity = started().get();
        // Two conditions are set before the feed button is pressed: the onboarding welcome is
        // marked done and the app must report itself online.
        activity.onboardingStore.setMyTelegraphWelcomeComplete();
        idleUntil(StandInNewsApp.get()::isOnline);
        NavMenuTest.open(activity);
        activity.findViewById(R.id.btnFeed).performClick();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyTelegraphOnboardingActivity.class.getName(), login.intent.getComponent().getClassName());
        // A logged-out reader is expected to be sent to the onboarding activity with request code
        // 6002.
        assertEquals(6002, login.requestCode);
    }

    @Test
    public void theBurgerShowsNewFeedContentUntilTheScreenCloses() {
        StandInNewsApp app = StandInNewsApp.get();
        // logIn takes followed authors and then followed topics; here there are no authors and one
        // topic.
        app.logIn(List.of(), List.of("topic-weather"));
        ActivityController<NavStreamActivity> controller = started();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar_main);
        assertEquals(R.drawable.drawer_icon, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());

        // Writing a fresh dateTime to the followed topic's document is the change the test expects
        // to turn the drawer icon into its new-content drawable.
        FirebaseFirestore.getInstance().collection("topics").document("topic-weather")
                .set(Map.of("dateTime", System.currentTimeMillis()));
        idleUntil(() -> shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId() == R.drawable.new_content_drawer_icon);

        // The screen is destroyed before logout, so the logout notification reaches a destroyed
        // activity; the final idle runs whatever that notification queued on the main looper.
        controller.pause().stop().destroy();
        app.logOut(); // the feed monitor tells its listeners there is no new content
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Callers can rely on the tab layout having tabs and page(activity, "news") being non-null
     * with at least one child when this returns.
     */
    public static ActivityController<NavStreamActivity> started() {
        ActivityController<NavStreamActivity> controller = Robolectric.buildActivity(NavStreamActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        // page is called twice because it returns null until the fragment's view exists.
        idleUntil(() -> tabs.getTabCount() > 0 && page(controller.get(), "news") != null
                && page(controller.get(), "news").getChildCount() > 0);
        return controller;
    }

    /**
     * section_name is filled with the uid and page_id with the article id; the pager position
     * checked afterwards follows section_uid.
     */
    private static Bundle articleResult(String tmgId, String sectionUid) {
        Bundle bundle = new Bundle();
        bundle.putString("tmg_id", tmgId);
        bundle.putString("section_uid", sectionUid);
        bundle.putString("section_name", sectionUid);
        bundle.putString("page_id", tmgId);
        return bundle;
    }

    public static List<String> tabTitles(NavStreamActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's title is read from its custom view's tab_textview; a tab without a custom
            // view would throw a NullPointerException here.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_textview)).getText().toString());
        }
        return titles;
    }

    /** The list of the stream page showing the section, or null while it has none. */
    public static RecyclerView page(NavStreamActivity activity, String sectionUid) {
        // Every attached fragment is scanned, and a StreamView whose view is not yet created is
        // skipped, so a later poll can still find it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StreamView && sectionUid.equals(fragment.getArguments().getString("presenter_id"))
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listStreamRecyclerView);
            }
        }
        return null;
    }

    static List<String> headlines(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView headline = list.getChildAt(i).findViewById(R.id.txt_headline);
            // Children without a txt_headline view are left out instead of failing the lookup.
            if (headline != null) out.add(headline.getText().toString());
        }
        return out;
    }
}
