package uk.co.tellelio.android.nitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.services.MarkArticleAsReadHelper;
import uk.co.tellelio.android.services.MarkArticleAsReadService;

public class NitroCartoonCrawlerServiceTest extends LegacyServerTest {

    /**
     * Looks up the raw cache entry under the profile's article URI; a null result means the
     * article has not been cached yet.
     */
    private Cache.Entry cached(String articleId) {
        return NitroRequestQueueManager.getRequestQueue().getCache().get(app.getProfile().getArticleURI(articleId));
    }

    private void crawl() {
        final AtomicReference<LatestMattCartoonAvailableEvent> latest = new AtomicReference<>();
        // The subscriber is registered before the service runs, so an event posted during
        // handleIntent is not missed.
        app.getBus().register(new Object() {
            @Subscribe
            public void onLatest(LatestMattCartoonAvailableEvent event) {
                latest.set(event);
            }
        });
        Robolectric.buildIntentService(NitroCartoonCrawlerService.class, NitroCartoonCrawlerService.getStartIntent(app))
                .create().handleIntent();
        // The wait covers both the event and the cache entry because either may finish first.
        await(() -> latest.get() != null && cached(NitroConstants.ALEX_CARTOON_ARTICLE_ID) != null);
    }

    @Test
    public void crawlerStoresTheLatestCartoonsAndTopStoriesShowThem() {
        crawl();

        // The cached entry holds the article as UTF-8 JSON bytes, which Gson turns back into an
        // Article; two slideshow images are expected.
        Article matt = NitroManager.getInstance().getGson().fromJson(
                new String(cached(NitroConstants.MATT_CARTOON_ARTICLE_ID).data, StandardCharsets.UTF_8), Article.class);
        assertEquals(2, matt.getSlideShowImages().size());
        // The latest MATT image URL is expected to end with the m2 image path.
        assertTrue(NitroManager.getInstance().getLatestMattCartoonNitroImageUrl().endsWith("/content/images/m2"));
        assertTrue(NitroManager.getInstance().showAlexCartoonHeadline());

        final AtomicReference<Section> topStories = new AtomicReference<>();
        // After the two listeners, the arguments are the section id, a boolean and this test
        // object.
        NitroManager.getInstance().getNitroRequestManager().getSection(new NitroSectionSuccessListener<Section>() {
            @Override
            public void onIntermediateResponse(Section response) {
            }

            @Override
            public void onFinalResponse(Section response, boolean modified) {
                topStories.set(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                throw new AssertionError(error);
            }
        }, "top-stories", true, this);
        await(() -> topStories.get() != null);
        List<String> ids = new ArrayList<>();
        for (Headline headline : topStories.get().getHeadlines()) {
            ids.add(headline.getTmgId());
        }
        // The id list is used as the assertion message so that a failure shows what top stories
        // contained.
        assertTrue(ids.toString(), ids.contains(NitroConstants.MATT_CARTOON_ARTICLE_ID));
        assertTrue(ids.toString(), ids.contains(NitroConstants.ALEX_CARTOON_ARTICLE_ID));
    }

    @Test
    public void crawledCartoonCanBeMarkedRead() {
        crawl();

        // Marking as read goes through its own intent service, and the read flag is then checked
        // on the cached entry itself.
        Robolectric.buildIntentService(MarkArticleAsReadService.class,
                MarkArticleAsReadService.getStartIntent(app, NitroConstants.MATT_CARTOON_ARTICLE_ID)).create().handleIntent();

        assertTrue(MarkArticleAsReadHelper.isArticleRead(cached(NitroConstants.MATT_CARTOON_ARTICLE_ID)));
    }
}
