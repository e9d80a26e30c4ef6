/*
 * Robolectric tests of the preference repository, seen through monitors connected to it. They
 * cover following and unfollowing an author and a topic until logout, and saving and unsaving an
 * article. They also cover a save that the server refuses, which runs the error callback and
 * leaves the saved set unchanged. Each test logs in, connects its monitor and waits for the first
 * data before making a change, so later waits see the change rather than the initial load.
 */
package uk.co.tellelio.android.content.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.content.AppGraphTest;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRepositoryImplTest extends AppGraphTest {

    /**
     * Fixed author and topic, each with a display name and an id; the monitors are checked by id.
     */
    private static final Author HARPER = Author.Companion.newFollowableAuthor("J Harper", "author-jharper");
    private static final Topic FOOTBALL = Topic.Companion.newTopic("Football", "topic-football");

    @Test
    public void followAndUnfollowChangeTheFollowSetUntilLogout() {
        logIn(false);
        PreferenceRepository.FollowSetMonitor follows = preferenceRepository.monitorFollowSet();
        follows.connect();
        idleUntil(follows::getHasData); // the set the login loads, shown before the reader changes it

        // The follow call takes the author list, the topic list and a callback.
        preferenceRepository.follow(Collections.singletonList(HARPER), Collections.singletonList(FOOTBALL), () -> Unit.INSTANCE);
        idleUntil(() -> follows.isAuthorFollowed(HARPER.getId()) && follows.isTopicFollowed(FOOTBALL.getId()));
        preferenceRepository.unFollow(Collections.emptyList(), Collections.singletonList(FOOTBALL), () -> Unit.INSTANCE);
        // getHasData is part of the condition because a monitor with no data would also report the
        // topic as not followed.
        idleUntil(() -> follows.getHasData() && !follows.isTopicFollowed(FOOTBALL.getId()));

        // Unfollowing the topic left the author followed.
        assertTrue(follows.isAuthorFollowed(HARPER.getId()));
        userManager.userLogout();
        // After logout the monitor reloads to an empty author list, again with getHasData guarding
        // against the moment before data arrives.
        idleUntil(() -> follows.getHasData() && follows.getAuthors().isEmpty());
        assertFalse(follows.isError());
    }

    @Test
    public void saveAndUnsaveChangeTheSavedSet() {
        logIn(false);
        PreferenceRepository.SavedSetMonitor saved = preferenceRepository.monitorSavedSet();
        saved.connect();
        idleUntil(saved::getHasData);

        // The arguments are the article id, the failure callback and the success callback.
        preferenceRepository.saveArticle("news-1", () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        idleUntil(() -> saved.isSaved("news-1"));
        preferenceRepository.unsaveArticle("news-1", () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        idleUntil(() -> saved.getSaved().isEmpty());
    }

    @Test
    public void aChangeTheServerRefusesCallsOnErrorAndChangesNothing() {
        logIn(false);
        PreferenceRepository.SavedSetMonitor saved = preferenceRepository.monitorSavedSet();
        saved.connect();
        idleUntil(saved::getHasData);
        AtomicBoolean failed = new AtomicBoolean();
        // Every /mytelegraph/ call answers 500 until the previous route is restored in finally.
        StandInServer.Route preferences = server.route("/mytelegraph/", call -> call.error(500, "down"));
        try {
            preferenceRepository.saveArticle("news-1", () -> { failed.set(true); return Unit.INSTANCE; }, () -> Unit.INSTANCE);
            idleUntil(failed::get);
        } finally {
            server.route("/mytelegraph/", preferences);
        }
        // The check comes after the failure callback, and the monitor must still not show the
        // article.
        assertFalse(saved.isSaved("news-1"));
    }
}
