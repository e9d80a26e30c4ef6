/*
 * Checks that marking an article as read reaches its section listing. The test loads article a1
 * through the Nitro request manager, runs MarkArticleAsReadService for it and waits for
 * ArticleReadNotification on the bus. It then loads the news section and expects only a1's
 * headline to be read. Requests report through a listener and an error listener; the shared
 * errorListener fails the test on any error, and final responses are caught in an AtomicReference
 * and polled with await.
 */
package uk.co.tellelio.android.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.ui.otto.ArticleReadNotification;

public class MarkArticleAsReadServiceTest extends LegacyServerTest {

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The VolleyError becomes the cause of the AssertionError, so the failure shows it.
            throw new AssertionError(error);
        }
    };

    @Test
    public void readArticleShowsAsReadInItsSection() {
        final AtomicReference<Article> article = new AtomicReference<>();
        // Only onFinalResponse is recorded; intermediate responses are ignored.
        NitroManager.getInstance().getNitroRequestManager().getArticle(new Response.Listener<Article>() {
            @Override
            public void onIntermediateResponse(Article response) {
            }

            @Override
            public void onFinalResponse(Article response, boolean modified) {
                article.set(response);
            }
        }, errorListener, "a1", this);
        await(() -> article.get() != null);
        final AtomicReference<ArticleReadNotification> notification = new AtomicReference<>();
        // The subscriber is registered after the article has loaded and before the service runs,
        // so the notification it catches comes from this run.
        app.getBus().register(new Object() {
            @Subscribe
            public void onRead(ArticleReadNotification read) {
                notification.set(read);
            }
        });

        // getStartIntent builds the intent for article a1, and handleIntent runs it on the test
        // thread.
        Robolectric.buildIntentService(MarkArticleAsReadService.class,
                MarkArticleAsReadService.getStartIntent(app, "a1")).create().handleIntent();
        await(() -> notification.get() != null);

        final AtomicReference<Section> section = new AtomicReference<>();
        // The section is loaded only after the notification arrives, so the listing it returns is
        // taken after the read was recorded.
        NitroManager.getInstance().getNitroRequestManager().getSection(new NitroSectionSuccessListener<Section>() {
            @Override
            public void onIntermediateResponse(Section response) {
            }

            @Override
            public void onFinalResponse(Section response, boolean modified) {
                section.set(response);
            }
        }, errorListener, "news", true, this);
        await(() -> section.get() != null);
        for (Headline headline : section.get().getHeadlines()) {
            if (headline.getTmgId().equals("a1")) {
                assertTrue(headline.isRead());
            } else {
                // Using the headline id as the message names any other headline wrongly shown as
                // read.
                assertFalse(headline.getTmgId(), headline.isRead());
            }
        }
    }
}
