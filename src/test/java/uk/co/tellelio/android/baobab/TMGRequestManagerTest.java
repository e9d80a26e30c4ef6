/*
 * Checks the request manager's Disqus calls against the legacy server for one article link. Posts
 * and the thread's details are both requested before any waiting, each result is caught by into,
 * and the test waits until both have arrived. Any error response fails the test through
 * errorListener.
 */
package uk.co.tellelio.android.baobab;

import static org.junit.Assert.assertEquals;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.model.disqus.PostPerThread;
import uk.co.tellelio.android.model.disqus.ThreadDetailsResponse;

public class TMGRequestManagerTest extends LegacyServerTest {

    private static final String ARTICLE_LINK = "https://www.tellelio.co.uk/news/a1/";

    /**
     * Intermediate responses are ignored and only the final one is stored, so await sees a value
     * only once a request has completed.
     */
    private static <T> Response.Listener<T> into(final AtomicReference<T> result) {
        return new Response.Listener<T>() {
            @Override
            public void onIntermediateResponse(T response) {
            }

            @Override
            public void onFinalResponse(T response, boolean modified) {
                result.set(response);
            }
        };
    }

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Throwing turns any error response into a test failure instead of a result that never
            // arrives.
            throw new AssertionError(error);
        }
    };

    @Test
    public void disqusPostsOfAnArticleLoadNewestFirstWithTheirCount() {
        AtomicReference<PostPerThread> posts = new AtomicReference<>();
        AtomicReference<ThreadDetailsResponse> details = new AtomicReference<>();
        app.getRequestManager().getPostsByLink(into(posts), errorListener, this, ARTICLE_LINK, true);
        app.getRequestManager().getPostsCount(into(details), errorListener, this, ARTICLE_LINK);
        // Returns only when both references are set, whichever request finishes first.
        await(() -> posts.get() != null && details.get() != null);

        assertEquals(3, posts.get().getResponse().size());
        assertEquals("Council Watcher", posts.get().getResponse().get(0).getAuthor().getName());
        assertEquals(3, details.get().getResponse().getPosts());
    }
}
