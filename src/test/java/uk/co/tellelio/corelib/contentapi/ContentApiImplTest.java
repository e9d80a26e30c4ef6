/*
 * Checks the content API that ComponentFactory builds from the base class's config, which points
 * at the test server. Each request's observable is awaited to its last value on the main looper,
 * and any error fails the test. The tests cover the section list and its cached copy, an editorial
 * stream for chosen sections, and a premium article served whole or behind a paywall.
 */
package uk.co.tellelio.corelib.contentapi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Asset;
import uk.co.tellelio.corelib.contentapi.model.Preview;
import uk.co.tellelio.corelib.contentapi.model.Section;
import uk.co.tellelio.corelib.contentapi.model.SectionMetaData;
import uk.co.tellelio.corelib.contentapi.model.SectionsConfig;
import uk.co.tellelio.corelib.contentapi.model.Stream;

@RunWith(RobolectricTestRunner.class)
public class ContentApiImplTest extends StandInServerTest {

    private ContentApi contentApi;

    @Before
    public void contentApi() {
        // Built per test from the config the base class has just set up, so it reaches the shared
        // server.
        contentApi = ComponentFactory.INSTANCE.getContentApi(config);
    }

    /**
     * Reduces a stream to its section uids in order, so tests can compare plain string lists.
     */
    private static List<String> sectionUids(Stream stream) {
        return stream.getSections().stream().map(Section::getUid).collect(Collectors.toList());
    }

    private static List<String> sectionUids(SectionsConfig sections) {
        return sections.getSectionMetaData().stream().map(SectionMetaData::getUid).collect(Collectors.toList());
    }

    @Test
    public void servesTheSectionsAlsoFromTheCacheAfterwards() {
        SectionsConfig sections = await(contentApi.requestSections());

        assertEquals(asList("news", "sport", "business"), sectionUids(sections));
        // Fallback card links must begin with the server's base URL.
        assertTrue(sections.getGlobalMetaData().getFallbackCards().get(0).startsWith(server.url()));
        // The second read comes from the cache, and must hold the same sections in the same order
        // as the network answer.
        assertEquals(sectionUids(sections), sectionUids(await(contentApi.requestCachedSections())));
    }

    @Test
    public void servesTheStreamOfTheSectionsAsked() {
        // The sections come back in the order asked, "sport" then "news", and not in the order the
        // section list gives.
        Stream stream = await(contentApi.requestEditorialStream("sport,news"));

        assertEquals(asList("sport", "news"), sectionUids(stream));
        Preview lead = stream.getSections().get(0).getPreviews().get(0);
        assertTrue(lead.getUrl().startsWith(server.url()));
        assertTrue(((Asset.ImageAsset) lead.getAsset()).getRenditions().get(0).getUrl().startsWith(server.url()));
        // The stream carries exactly one sponsored item beside the editorial sections.
        assertEquals(1, stream.getSponsoredContent().size());
    }

    @Test
    public void servesAPremiumArticleWholeOnlyToAPremiumReader() {
        // The loop keeps the last premium preview in the news section; with none, premium stays
        // null and the article request below throws.
        Preview premium = null;
        for (Preview preview : await(contentApi.requestEditorialStream("news")).getSections().get(0).getPreviews()) {
            if (preview.isPremium()) premium = preview;
        }

        // The same URL is requested twice, with only the auth status changed, so any difference in
        // the two bodies comes from that status.
        Article whole = await(contentApi.requestArticle(premium.getUrl(), "premium", true, false, false));
        Article paywalled = await(contentApi.requestArticle(premium.getUrl(), "notLoggedIn", true, false, false));

        assertFalse(whole.showPaywall());
        assertTrue(paywalled.showPaywall());
        assertEquals(premium.getHeadline(), paywalled.getHeadline());
        // The paywalled copy keeps the headline but has fewer body blocks than the whole article.
        assertTrue(paywalled.getBody().size() < whole.getBody().size());
    }
}
