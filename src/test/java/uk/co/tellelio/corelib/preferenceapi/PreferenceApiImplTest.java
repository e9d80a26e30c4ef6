/*
 * Checks the preference API against the shared server for one freshly logged-in user. Setup must
 * log in first, because the preference access token is exchanged for the refresh token that login
 * stores. Each test then uses that token and pid to change follows or saved articles and reads the
 * list back after every change.
 */
package uk.co.tellelio.corelib.preferenceapi;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;
import uk.co.tellelio.corelib.preferenceapi.model.FollowList;
import uk.co.tellelio.corelib.preferenceapi.model.FollowRequest;
import uk.co.tellelio.corelib.preferenceapi.model.UnfollowRequest;

@RunWith(RobolectricTestRunner.class)
public class PreferenceApiImplTest extends StandInServerTest {

    private PreferenceApi preferenceApi;
    private String pid;
    private String token;

    /** Logs in and takes a preference token for the user's refresh token, as TokenCall does. */
    @Before
    public void logInToPreferences() {
        // logIn runs after the API is built, and the token request only after logIn, because the
        // stored refresh token exists only once login has finished.
        preferenceApi = ComponentFactory.INSTANCE.getPreferenceApi(config);
        pid = logIn(false);
        store.setPrefsAccessToken(await(preferenceApi.getAccessToken(store.getUserRefreshToken())).getAccessToken());
        // Read back from the store, so the tests use the token exactly as it was stored.
        token = store.getPrefsAccessToken();
    }

    @Test
    public void followsAndUnfollows() {
        Author author = Author.Companion.newFollowableAuthor("", "author-treyes");
        Topic topic = Topic.Companion.newTopic("", "topic-football");

        await(preferenceApi.startFollowing(token, pid, new FollowRequest(singletonList(author), singletonList(topic))));
        FollowList follows = await(preferenceApi.getFollowList(token, pid, 20, 0));
        // The author is sent with an empty first value, and the followed author comes back with
        // its name, "Tom Reyes", filled in by the server.
        assertEquals(singletonList(author), follows.getAuthors());
        assertEquals("Tom Reyes", follows.getAuthors().get(0).getName());
        assertEquals(singletonList(topic), follows.getTopics());

        // Unfollowing only the author, with an empty topic list, must leave the topic followed.
        await(preferenceApi.stopFollowing(token, pid, new UnfollowRequest(singletonList(author), emptyList())));
        follows = await(preferenceApi.getFollowList(token, pid, 20, 0));
        assertEquals(emptyList(), follows.getAuthors());
        assertEquals(singletonList(topic), follows.getTopics());
    }

    @Test
    public void savesAndUnsaves() {
        await(preferenceApi.saveArticle(token, pid, "news-1"));
        await(preferenceApi.saveArticle(token, pid, "sport-2"));
        // Saved articles come back newest first, so "sport-2" leads.
        assertEquals(asList("sport-2", "news-1"), await(preferenceApi.getSavedArticles(token, pid, 20, 0)));

        // damnArticle removes a saved article, leaving only "sport-2".
        await(preferenceApi.damnArticle(token, pid, "news-1"));
        assertEquals(singletonList("sport-2"), await(preferenceApi.getSavedArticles(token, pid, 20, 0)));
    }
}
