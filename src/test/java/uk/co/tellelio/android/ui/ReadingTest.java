/*
 * Robolectric tests for reading content reached from web links and in-app taps: stories, comments,
 * video, slideshows, cartoons and section pages. followDeepLink starts the link-handling activity
 * with a VIEW intent and returns the intent it launched. Tests then build that target activity
 * themselves, because Robolectric records started activities instead of running them. openStory
 * adds a wait for the headline text. nextStarted removes the next recorded launch from the queue,
 * so each call consumes one intent and the order of launches matters.
 */
package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.nitro.LatestMattCartoonAvailableEvent;
import uk.co.tellelio.android.nitro.NitroCartoonCrawlerService;
import uk.co.tellelio.android.nitro.crawler.NitroCartoonCrawler;
import uk.co.tellelio.android.services.MarkArticleAsReadService;
import uk.co.tellelio.android.ui.article.ArticleActivity;
import uk.co.tellelio.android.ui.article.MattCartoonSlideShowActivity;
import uk.co.tellelio.android.ui.article.OOYalaPlayerActivity;
import uk.co.tellelio.android.ui.article.SlideshowActivity;
import uk.co.tellelio.android.ui.comments.CommentsActivity;
import uk.co.tellelio.android.ui.section.SectionActivity;

public class ReadingTest extends LegacyServerTest {

    /** Opens a link as Android hands it to the app: the deep link screen, then the screen it starts. */
    private static Intent followDeepLink(String path) {
        Robolectric.buildActivity(GoogleDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tellelio.co.uk" + path))).setup();
        // This call removes the intent from the queue, so a later nextStarted sees the launch
        // after it. It returns null if the link screen started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The article screen of a story link, once its article has loaded. */
    private ArticleActivity openStory(String path) {
        Intent story = followDeepLink(path);
        assertEquals(ArticleActivity.class.getName(), story.getComponent().getClassName());
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, story).setup().get();
        TextView headline = article.findViewById(R.id.headline);
        // Non-empty headline text is taken as the sign that the article's data has arrived.
        await(() -> headline != null && headline.getText().length() > 0);
        return article;
    }

    @Test
    public void storyLinkOpensTheArticleAndMarksItRead() {
        // Starting from state 0 lets the test show that a deep link leaves that state unchanged.
        app.setSubscriptionState(0);
        ArticleActivity article = openStory("/article/story/a1");

        assertEquals("Council approves new riverside park", ((TextView) article.findViewById(R.id.headline)).getText().toString());
        // Only the next started service is read, so marking as read must be the first service the
        // article starts.
        assertEquals(MarkArticleAsReadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // a link from outside the app opens the story without starting the trial
        assertEquals(0, app.getSubscriptionState());
        assertNull(article.getSupportFragmentManager().findFragmentByTag("TrialStartDialog"));
    }

    @Test
    public void aLinkOfAnUnknownKindOpensNothingAndCloses() {
        // For an unrecognised path, the link screen finishes during setup and queues no activity
        // launch.
        GoogleDeepLinkActivity link = Robolectric.buildActivity(GoogleDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tellelio.co.uk/podcast/p1"))).setup().get();

        assertTrue(link.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void commentsOfAnArticleShowTheNewestAndOpenTheDiscussion() {
        ArticleActivity article = openStory("/article/story/a1");
        TextView author = article.findViewById(R.id.username_newest);
        await(() -> author.getText().length() > 0);

        assertEquals("3 comments", ((TextView) article.findViewById(R.id.no_of_comments)).getText().toString());
        assertEquals("Park Runner", author.getText().toString()); // the newest comment that is no reply
        // Launches queued while the article loaded are dropped, so nextStarted after the click
        // returns the comments screen.
        shadowOf(app).clearNextStartedActivities();
        article.findViewById(R.id.header).performClick();
        Intent comments = nextStarted();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        CommentsActivity discussion = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        // The discussion page URL must end with the article's web address, URI-encoded, as its url
        // parameter.
        assertTrue(shadowOf((WebView) discussion.findViewById(R.id.comments_webview)).getLastLoadedUrl()
                .endsWith("&url=" + Uri.encode("https://www.tellelio.co.uk/news/a1/")));
    }

    @Test
    public void videoOfAVideoLinkPlaysInTheOoyalaPlayer() {
        ArticleActivity article = openStory("/article/video/v1");

        // The click starts the player later. Peeking waits without consuming the intent, and
        // nextStarted then takes it.
        article.findViewById(R.id.videoTypeIcon).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = nextStarted();
        assertEquals(OOYalaPlayerActivity.class.getName(), play.getComponent().getClassName());
        OOYalaPlayerActivity player = Robolectric.buildActivity(OOYalaPlayerActivity.class, play).setup().get();
        // The player's first child must be a TextView whose text includes the video id with
        // PLAYING on the next line.
        assertTrue(((TextView) ((android.view.ViewGroup) player.findViewById(R.id.ooyalaPlayer)).getChildAt(0))
                .getText().toString().contains("oo-bridge-lift\nPLAYING"));
    }

    @Test
    public void slideshowLinkPagesThroughTheGallery() {
        Intent slideshow = followDeepLink("/article/slideshow/g1");
        assertEquals(SlideshowActivity.class.getName(), slideshow.getComponent().getClassName());
        SlideshowActivity gallery = Robolectric.buildActivity(SlideshowActivity.class, slideshow).setup().get();
        await(() -> gallery.getAdapter() != null);

        // After loading, the switcher shows its second child. With two images, pager index 1 reads
        // as "2 of 2" in the subtitle.
        assertEquals(1, ((ViewSwitcher) gallery.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        assertEquals(2, gallery.getAdapter().getCount());
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2 of 2", gallery.getSupportActionBar().getSubtitle());
    }

    @Test
    public void mattCartoonSlideshowShowsTheCrawledCartoons() {
        AtomicBoolean crawled = new AtomicBoolean();
        // An anonymous Otto subscriber records the cartoon event. The AtomicBoolean lets the flag
        // be set from whichever thread posts it and read inside the await lambda.
        app.getBus().register(new Object() {
            @Subscribe
            public void onLatest(LatestMattCartoonAvailableEvent event) {
                crawled.set(true);
            }
        });
        // handleIntent runs the intent service's work directly on the test thread instead of
        // through a real service start.
        Robolectric.buildIntentService(NitroCartoonCrawlerService.class, NitroCartoonCrawlerService.getStartIntent(app))
                .create().handleIntent();
        // Both the event and the cache entry are awaited, so the slideshow built next reads the
        // cached cartoons; two are expected.
        await(() -> crawled.get() && NitroCartoonCrawler.isMattCartoonCacheEntryAvailable());

        MattCartoonSlideShowActivity cartoons = Robolectric.buildActivity(MattCartoonSlideShowActivity.class,
                MattCartoonSlideShowActivity.getStartIntent(app)).setup().get();

        assertEquals(2, cartoons.getAdapter().getCount());
    }

    @Test
    public void sectionLinkOpensThatSectionsPage() {
        Intent section = followDeepLink("/section/sport");
        assertEquals(SectionActivity.class.getName(), section.getComponent().getClassName());
        SectionActivity sections = Robolectric.buildActivity(SectionActivity.class, section).setup().get();

        // The sport link opens the section pager at index 1 with the title Sport.
        assertEquals(1, ((ViewPager) sections.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Sport", sections.getActionBar().getTitle());
    }
}
