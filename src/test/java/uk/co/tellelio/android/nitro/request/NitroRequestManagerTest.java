package uk.co.tellelio.android.nitro.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.SubType;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;

public class NitroRequestManagerTest extends LegacyServerTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private final List<VolleyError> errors = new ArrayList<>();
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            errors.add(error);
        }
    };

    /**
     * Keeps only the final response; whether the order was editorial is asked of the listener
     * itself after loading.
     */
    private static class SectionListener extends NitroSectionSuccessListener<Section> {
        Section section;

        @Override
        public void onIntermediateResponse(Section response) {
        }

        @Override
        public void onFinalResponse(Section response, boolean modified) {
            section = response;
        }
    }

    /**
     * Follows the same pattern for article requests: the final response is stored and intermediate
     * ones are dropped.
     */
    private static class ArticleListener implements Response.Listener<Article> {
        Article article;

        @Override
        public void onIntermediateResponse(Article response) {
        }

        @Override
        public void onFinalResponse(Article response, boolean modified) {
            article = response;
        }
    }

    /**
     * Flattens a section to its headlines' tmg ids in order, so that toString gives, for example,
     * [s2, s1] for direct comparison.
     */
    private static List<String> ids(Section section) {
        List<String> ids = new ArrayList<>();
        for (Headline headline : section.getHeadlines()) {
            ids.add(headline.getTmgId());
        }
        return ids;
    }

    @Test
    public void sectionLoadsInEditorialOrderFromTheConfiguredBuckets() {
        final SectionListener listener = new SectionListener();
        NitroManager.getInstance().getNitroRequestManager().getSection(listener, errorListener, "news", true, this);
        await(() -> listener.section != null);

        // News has configured buckets, so the order is editorial: a2 before a1, then g1 and v1.
        assertEquals("[a2, a1, g1, v1]", ids(listener.section).toString());
        assertEquals("News", listener.section.getName());
        // The listener records that the editorial ordering was used.
        assertTrue(listener.isEditorialOrder());
    }

    @Test
    public void sectionWithoutKnownBucketsFallsBackToDateOrder() {
        final SectionListener listener = new SectionListener();
        NitroManager.getInstance().getNitroRequestManager().getSection(listener, errorListener, "sport", true, this);
        await(() -> listener.section != null);

        // Sport has no known buckets, so it falls back to date order with s2 first, and the
        // fallback reports no error.
        assertEquals("[s2, s1]", ids(listener.section).toString());
        assertFalse(listener.isEditorialOrder());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void articleLoadsWithItsBodyInTheArticlePage() {
        final ArticleListener listener = new ArticleListener();
        // a1 is the same id that appears among the news headlines above.
        NitroManager.getInstance().getNitroRequestManager().getArticle(listener, errorListener, "a1", this);
        await(() -> listener.article != null);

        Article article = listener.article;
        assertEquals("Council approves new riverside park", article.getHeadline());
        assertEquals("Jane Porter", article.getAuthorName());
        assertEquals(SubType.TMGLSTORY, article.getSubType());
        assertEquals("The old wharf", article.getMainImages().get(0).getCaption());
        // The body carries a page script as well as the story markup, so both a script function
        // and a paragraph are checked.
        assertTrue(article.getBodyText().contains("function setTextFontSize"));
        assertTrue(article.getBodyText().contains("<p>Work starts in June.</p>"));
    }

    @Test
    public void galleryLoadsAsASlideshowOfItsImages() {
        final ArticleListener listener = new ArticleListener();
        // Galleries have their own request call, and the result carries the slideshow subtype.
        NitroManager.getInstance().getNitroRequestManager().getGalleryArticle(listener, errorListener, "g1", this);
        await(() -> listener.article != null);

        Article gallery = listener.article;
        assertEquals(SubType.TMGLSLIDESHOW, gallery.getSubType());
        assertEquals("https://www.tellelio.co.uk/news/g1/", gallery.getPublicURL());
        assertEquals(2, gallery.getSlideShowImages().size());
        assertEquals("The winning border", gallery.getSlideShowImages().get(1).getCaption());
    }
}
