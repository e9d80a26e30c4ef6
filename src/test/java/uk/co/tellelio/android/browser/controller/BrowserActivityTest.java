/*
 * Robolectric tests of the article browser activity. They cover paging to the next article and
 * returning its id to the stream on back, and a push link whose back press starts the stream
 * activity and finishes. They also cover sharing the headline and link, and saving both logged out
 * and logged in. Most tests open an article through the base class's openArticle. They wait with
 * idleUntil for pages, dialogs or toasts that appear only after server responses.
 */
package uk.co.tellelio.android.browser.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.BrowserTest;
import uk.co.tellelio.android.navstream.nav.ui.NavStreamActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends BrowserTest {
    private static final String RIVERSIDE = "Council approves riverside housing plan";
    private static final String RAIL_TALKS = "Inside the talks that ended the rail dispute";

    @Test
    public void swipesToTheNextArticleAndReturnsTheOneShownToTheStream() {
        BrowserActivity browser = openArticle(RIVERSIDE);

        ((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(1);
        // Pager item 1 is the stream's second article, RAIL_TALKS; waiting for its page makes sure
        // the swipe has been handled before back is pressed.
        idleUntil(() -> page(browser, RAIL_TALKS) != null);
        browser.onBackPressed();

        ShadowActivity shadow = shadowOf(browser);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result bundle under "article_browser_result" is parsed by BrowserResult, and its id
        // must be that of the stream's second article, the one shown last.
        assertEquals(stream.getArticleInfo(1).getTmgId(),
                new BrowserResult(shadow.getResultIntent().getBundleExtra("article_browser_result")).getTmgId());
    }

    @Test
    public void opensTheArticleOfAPushLinkAndGoesBackToTheStream() {
        // A push link carries the headline and the article URL on the test server, flagged with
        // from_link, instead of a position in a loaded stream.
        Intent push = new Intent(context, BrowserActivity.class).putExtra("from_link", true)
                .putExtra("headline", RIVERSIDE).putExtra("link", server.url() + "news/riverside-housing-plan");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, push).setup().visible().get();
        idleUntil(() -> page(browser, RIVERSIDE) != null);

        browser.onBackPressed();

        // Unlike a browser opened from the stream, back here starts the stream activity and
        // finishes the browser.
        assertEquals(NavStreamActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void sharesTheArticleHeadlineAndLink() {
        BrowserActivity browser = openArticle(RIVERSIDE);

        shadowOf(browser).clickMenuItem(R.id.menu_share);

        // The share goes through a wrapping intent, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT extra.
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the headline, a blank line, then the article URL on the test server; passing
        // text as the message shows it when an assertion fails.
        assertTrue(text, text.startsWith(RIVERSIDE + "\n\n" + server.url()));
        // The link ends with a fixed query suffix added for shares.
        assertTrue(text, text.endsWith("?WT.mc_id=tmgliveapp_androidshare_news-1"));
    }

    @Test
    public void savingWhileLoggedOutOpensTheRegistrationWall() {
        BrowserActivity browser = openArticle(RIVERSIDE);

        shadowOf(browser).clickMenuItem(R.id.menu_save);
        // While logged out, saving shows the registration wall dialog fragment under this tag
        // instead of saving.
        idleUntil(() -> browser.getSupportFragmentManager().findFragmentByTag("FollowPopupRegwallDl") != null);
    }

    @Test
    public void savingWhileLoggedInSaysSoOnceTheServerHasSavedIt() {
        BrowserActivity browser = openArticle(RIVERSIDE);
        // The reader is logged in after the article has opened, so the save request goes to the
        // server.
        logIn(browser.getUserManager(), false);

        shadowOf(browser).clickMenuItem(R.id.menu_save);

        // The toast appears only once the server has confirmed the save, so the test waits for any
        // toast and then checks its text.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(browser.getString(R.string.bookmark_article_added), ShadowToast.getTextOfLatestToast());
    }
}
