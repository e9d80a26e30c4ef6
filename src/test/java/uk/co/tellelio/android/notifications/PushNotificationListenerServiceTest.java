/*
 * Tests that a push message delivered to PushNotificationListenerService as a messaging-event
 * intent posts a notification whose content intent opens BrowserActivity on the pushed link. They
 * also test that the same push schedules a pre-caching job, and that once this job has run, the
 * article opens while every article request fails. Each test builds the service with Robolectric,
 * runs create and then startCommand, and reads the posted notification back from the shadow
 * NotificationManager. The server, context and idleUntil come from AppScreenTest.
 */
package uk.co.tellelio.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJobService;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.browser.BrowserTest;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.content.cache.CacheWarmingService;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationListenerServiceTest extends AppScreenTest {

    @Test
    public void aMessageWithALinkPostsANotificationThatOpensTheArticle() {
        // The link is built from server.url(), so the deep link points at the test server; the
        // same string is compared with the "link" extra further down.
        String link = server.url() + "news/storm-warning";
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "Storm warning for the coast")
                .putExtra("adb_deeplink", link);

        // create must run before startCommand so the service is set up. startCommand is called
        // with flags 0 and start id 1.
        Robolectric.buildService(PushNotificationListenerService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // contentIntent is a PendingIntent; its shadow returns the Intent it wraps without firing
        // it.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(BrowserActivity.class.getName(), opens.getComponent().getClassName());
        // The browser receives from_link as true, and the headline is the push's message text.
        assertTrue(opens.getBooleanExtra("from_link", false));
        assertEquals(link, opens.getStringExtra("link"));
        assertEquals("Storm warning for the coast", opens.getStringExtra("headline"));
    }

    @Test
    public void anArticlePushedWhileOnlineOpensWithTheServerStopped() throws IOException {
        String headline = "Council approves riverside housing plan";
        Robolectric.buildService(PushNotificationListenerService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", headline).putExtra("adb_deeplink", server.url() + "news/riverside-housing-plan"))
                .create().startCommand(0, 1);
        // The job scheduler runs the pre-caching job that the push scheduled.
        JobInfo warm = context.getSystemService(JobScheduler.class).getPendingJob(CacheWarmingService.CACHE_WARM_NOTIFICATION);
        // The job service is built by Robolectric rather than started by the scheduler, so
        // onStartJob is called by hand. If the push scheduled no job, getPendingJob returns null
        // and the next line fails with a NullPointerException.
        CacheWarmingService warming = Robolectric.buildService(CacheWarmingService.class).create().get();
        // Only the pending job's id and extras are taken from the real job; every other
        // constructor argument is null, zero or false.
        warming.onStartJob(new JobParameters(null, null, warm.getId(), warm.getExtras(), null, null, 0, false, false, false, null, null, null));
        ShadowJobService job = shadowOf(warming);
        // Waiting for jobFinished ensures the caching has completed before the article route is
        // made to fail.
        idleUntil(job::getIsJobFinished);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // route returns the route it replaces, and from here every /article call fails with 503,
        // so the article can only come from what the job cached.
        StandInServer.Route articles = server.route("/article", call -> call.error(503, "stopped"));
        try {
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, opens).setup().visible().get();
            // Passes once BrowserTest.page finds the pushed headline in the opened browser.
            idleUntil(() -> BrowserTest.page(browser, headline) != null);
        } finally {
            // The original route is put back in finally, so later tests get working articles even
            // when the wait above times out.
            server.route("/article", articles);
        }
    }
}
