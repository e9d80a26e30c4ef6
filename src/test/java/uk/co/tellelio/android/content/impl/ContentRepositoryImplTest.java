/*
 * Robolectric tests of the content repository built by AppGraphTest. They cover the editorial
 * stream's sections and advert slot, a section the section list lacks, the follow and saved
 * streams, and renewal of an expired preference token. They also cover error models when the
 * server fails. Each test calls a refresh method and then passes the matching stream to loaded.
 * Tests that need a reader log in and set up follows or saves through the preference repository
 * first. Server routes that a test overrides are put back in finally.
 */
package uk.co.tellelio.android.content.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.content.AppGraphTest;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.content.model.StreamModel;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryImplTest extends AppGraphTest {

    private static List<String> headlines(List<PreviewItem> previews) {
        return previews.stream().map(PreviewItem::getHeadline).collect(Collectors.toList());
    }

    /**
     * Connects a follow-set monitor, waits for the set loaded at login, follows one author by id
     * with no topics, and asserts that the error callback did not run.
     */
    private void followJournalist(String id) {
        PreferenceRepository.FollowSetMonitor follows = preferenceRepository.monitorFollowSet();
        follows.connect();
        idleUntil(follows::getHasData); // the set the login loads, shown before the reader changes it
        AtomicBoolean failed = new AtomicBoolean();
        preferenceRepository.follow(Collections.singletonList(Author.Companion.newFollowableAuthor("", id)),
                Collections.emptyList(), () -> { failed.set(true); return Unit.INSTANCE; });
        // Waiting on either outcome means a refused follow ends the wait at once.
        idleUntil(() -> failed.get() || follows.isAuthorFollowed(id));
        assertFalse(failed.get());
    }

    @Test
    public void editorialStreamHasTheConfiguredSectionsLaidOutWithAnAdvert() {
        // The stream is refreshed before loaded subscribes, as loaded expects.
        contentRepository.refreshAllEditorialContent();
        StreamModel stream = loaded(contentRepository.editorialStream());

        assertFalse(stream.isError());
        // The request parameter lists the configured section ids in order.
        assertEquals("news,sport,business", stream.getMeta().streamRequestParameter());
        List<PreviewItem> news = stream.getSectionPreviews("news");
        // The empty fourth headline is the advert slot, which the next assertion confirms.
        assertEquals(asList("Council approves riverside housing plan", "Inside the talks that ended the rail dispute",
                "Storm warning issued for the south coast", ""), headlines(news));
        assertTrue(news.get(3).isAdvert());
        assertEquals(asList("Late goal sends United into the cup final", "Record crowd at the city marathon"),
                headlines(stream.getSectionPreviews("sport")));
    }

    @Test
    public void aStreamSectionThatTheSectionListLacksIsLeftOut() throws IOException {
        // The route builds the normal body for the requested ids, then appends a copy of the
        // second section renamed "weather", so the answer holds a section that was not requested.
        StandInServer.Route stream = server.route("/stream", call -> {
            JsonObject body = server.data().stream(asList(call.query("uids").split(",")));
            JsonObject weather = body.getAsJsonArray("sections").get(1).getAsJsonObject().deepCopy();
            weather.addProperty("uid", "weather");
            body.getAsJsonArray("sections").add(weather);
            call.json(200, body, 0);
        });
        try {
            // Evicting the cache makes the refresh reach the altered route rather than a stored
            // answer.
            ComponentFactory.INSTANCE.getHttpClient().cache().evictAll();
            contentRepository.refreshAllEditorialContent();
            StreamModel model = loaded(contentRepository.editorialStream());

            assertFalse(model.isError());
            // The sport section still has its two headlines, so the extra section did not turn the
            // stream into an error or change the requested sections.
            assertEquals(asList("Late goal sends United into the cup final", "Record crowd at the city marathon"),
                    headlines(model.getSectionPreviews("sport")));
        } finally {
            server.route("/stream", stream);
        }
    }

    @Test
    public void followStreamHasTheArticlesOfFollowedJournalists() {
        logIn(false);
        // The journalist is followed before the refresh, so the follow stream has an author to
        // draw articles from.
        followJournalist("author-treyes");

        contentRepository.refreshFollowStream();
        StreamModel feed = loaded(contentRepository.followStream());

        assertFalse(feed.isError());
        assertEquals(asList("Interest rates held for a third month", "Inside the talks that ended the rail dispute"),
                headlines(feed.getPreviews()));
    }

    @Test
    public void savedStreamHasTheSavedArticles() {
        logIn(false);
        AtomicBoolean saved = new AtomicBoolean();
        // The second callback runs on success; the first would run on failure.
        preferenceRepository.saveArticle("sport-1", () -> Unit.INSTANCE, () -> { saved.set(true); return Unit.INSTANCE; });
        idleUntil(saved::get);

        contentRepository.refreshSavedStream();
        StreamModel savedStream = loaded(contentRepository.savedStream());

        assertEquals(asList("Late goal sends United into the cup final"), headlines(savedStream.getPreviews()));
    }

    @Test
    public void followStreamSendsTheRenewedPreferenceTokenWhenTheStoredOneHasExpired() {
        logIn(false);
        followJournalist("author-sokafor");
        // With the stored token set to "expired", the follow stream loading both previews shows
        // the request went through with a renewed token.
        store.setPrefsAccessToken("expired");

        contentRepository.refreshFollowStream();
        StreamModel feed = loaded(contentRepository.followStream());

        assertFalse(feed.isError());
        assertEquals(2, feed.getPreviews().size());
    }

    @Test
    public void streamsGiveTheErrorModelWhenTheServerFails() throws IOException {
        logIn(false);
        // One failing route answers both /config and /users/; the previous handlers returned by
        // route are put back in finally.
        StandInServer.Route down = call -> call.error(500, "down");
        StandInServer.Route config = server.route("/config", down);
        StandInServer.Route users = server.route("/users/", down);
        try {
            ComponentFactory.INSTANCE.getHttpClient().cache().evictAll();
            contentRepository.refreshAllEditorialContent();
            // Both streams give an error model instead of staying unloaded, which loaded would
            // wait on.
            assertTrue(loaded(contentRepository.editorialStream()).isError());
            contentRepository.refreshFollowStream();
            assertTrue(loaded(contentRepository.followStream()).isError());
        } finally {
            server.route("/config", config);
            server.route("/users/", users);
        }
    }
}
