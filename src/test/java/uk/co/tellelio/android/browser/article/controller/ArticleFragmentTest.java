/*
 * Checks that a premium article opened in the browser first shows a single subscribe-now block and
 * a shortened body, and that it shows the full body after a print subscriber logs in. The
 * paywall's login button starts the login screen for a result. The test logs the user in and
 * delivers RESULT_OK for that same request. It then waits until the rebuilt list has no
 * subscribe-now item and more text items than before. The count helper walks the FlexibleAdapter's
 * current items, and the page is looked up afresh after login because the lookup may give null
 * while waiting.
 */
package uk.co.tellelio.android.browser.article.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;
import uk.co.tellelio.android.browser.BrowserTest;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsSubscribeNowAsset;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsTextAsset;
import uk.co.tellelio.android.browser.controller.BrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest extends BrowserTest {
    private static final String RAIL_TALKS = "Inside the talks that ended the rail dispute";

    /** How many items of this type the page's list shows. */
    private static int count(ArticleFragment page, Class<?> type) {
        int count = 0;
        // Only the adapter's current items are read, and isInstance also counts subclasses of the
        // given type.
        for (Object item : ((FlexibleAdapter<?>) list(page).getAdapter()).getCurrentItems()) {
            if (type.isInstance(item)) count++;
        }
        return count;
    }

    @Test
    public void premiumArticleShowsThePaywallToOthersAndInFullOnceAPremiumReaderLogsIn() {
        BrowserActivity browser = openArticle(RAIL_TALKS);
        ArticleFragment page = page(browser, RAIL_TALKS);
        assertEquals(1, count(page, NewsSubscribeNowAsset.class));
        int paywalled = count(page, NewsTextAsset.class);

        RecyclerView list = list(page);
        // RecyclerView only lays out views near visible positions, so the list is scrolled to its
        // last item before the login button can be found by id.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> list.findViewById(R.id.paywall_login_btn) != null);
        list.findViewById(R.id.paywall_login_btn).performClick();
        // The started intent is kept because the result below must be delivered against this same
        // request.
        Intent login = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());

        // the login screen logs a print subscriber in and reports back
        logIn(page.user, true);
        // The user is logged in before the result arrives, so the page finds a logged-in
        // subscriber when it handles RESULT_OK.
        shadowOf(browser).receiveResult(login, Activity.RESULT_OK, new Intent());

        idleUntil(() -> page(browser, RAIL_TALKS) != null && count(page(browser, RAIL_TALKS), NewsSubscribeNowAsset.class) == 0);
        // Asking for more text items than while paywalled proves the rest of the body loaded, not
        // merely that the subscribe block went away.
        assertTrue(count(page(browser, RAIL_TALKS), NewsTextAsset.class) > paywalled);
    }
}
