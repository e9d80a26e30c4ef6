/*
 * Robolectric tests of the cache warming job service. The service is created by Robolectric and
 * given the base class's cache warmer and user manager through its Dagger members injector. Each
 * test passes onStartJob a JobParameters carrying a job id and extras. The shadow then shows
 * whether the job finished and whether it asked for a reschedule. Covered cases: editorial
 * warming, a failing notification article, a logged-out saved job and a stopped job.
 */
package uk.co.tellelio.android.content.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Looper;
import android.os.PersistableBundle;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJobService;
import uk.co.tellelio.android.content.AppGraphTest;
import uk.co.tellelio.corelib.ComponentFactory;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CacheWarmingServiceTest extends AppGraphTest {

    private CacheWarmingService service;
    private ShadowJobService job;

    /** The service as the job scheduler runs it, with what the Dagger graph injects. */
    @Before
    public void service() {
        // get() on the built service does not run onCreate, so the dependencies are injected by
        // hand just below.
        service = Robolectric.buildService(CacheWarmingService.class).get();
        CacheWarmingService_MembersInjector.injectCacheWarmer(service, cacheWarmer);
        CacheWarmingService_MembersInjector.injectUserManager(service, userManager);
        job = shadowOf(service);
    }

    /**
     * Only the job id and the section list in the extras are set; the other constructor arguments
     * are left null, zero or false.
     */
    private static JobParameters job(int id, String sections) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(CacheWarmingService.SECTION_LIST_PARAM, sections);
        return new JobParameters(null, null, id, extras, null, null, 0, false, false, false, null, null, null);
    }

    @Test
    public void editorialJobCachesTheArticlesOfTheSectionsAndFinishes() throws IOException {
        // Evicting the HTTP cache means the cached read below can only succeed with what the job
        // itself fetched.
        ComponentFactory.INSTANCE.getHttpClient().cache().evictAll();

        // onStartJob returning true means the work goes on after it returns, so completion is
        // watched through the shadow.
        assertTrue(service.onStartJob(job(CacheWarmingService.CACHE_WARM_EDITORIAL, "sport")));
        idleUntil(job::getIsJobFinished);

        // A finished editorial job asks to be rescheduled.
        assertTrue(job.getIsRescheduleNeeded());
        // The article is read from the cache only, and the expected headline proves the job
        // fetched sport-2.
        Article cached = await(contentApi.requestCachedArticle(server.url() + "articles/sport-2", "notLoggedIn", true, true, true));
        assertEquals("Record crowd at the city marathon", cached.getHeadline());
    }

    @Test
    public void notificationJobFinishesWhenItsArticleFails() throws IOException {
        ComponentFactory.INSTANCE.getHttpClient().cache().evictAll();
        PersistableBundle extras = new PersistableBundle();
        extras.putString(CacheWarmingService.NOTIFICATION_URL, server.url() + "articles/sport-2");
        // Every /articles/ call answers 503; route returns the previous handler, which is put back
        // in finally so other tests see normal answers.
        StandInServer.Route articles = server.route("/articles/", call -> call.error(503, "stopped"));
        try {
            service.onStartJob(new JobParameters(null, null, CacheWarmingService.CACHE_WARM_NOTIFICATION, extras, null, null, 0, false, false, false, null, null, null));
            idleUntil(job::getIsJobFinished);
        } finally {
            server.route("/articles/", articles);
        }
        // When its article fails, a notification job finishes without asking for a reschedule.
        assertFalse(job.getIsRescheduleNeeded());
    }

    @Test
    public void savedJobOfALoggedOutReaderFinishesAtOnce() {
        // With no reader logged in, the saved job finishes before onStartJob returns, so no
        // waiting is needed.
        assertTrue(service.onStartJob(job(CacheWarmingService.CACHE_WARM_SAVED, null)));

        assertTrue(job.getIsJobFinished());
    }

    @Test
    public void aStoppedJobGoesNoFurther() throws InterruptedException {
        JobParameters editorial = job(CacheWarmingService.CACHE_WARM_EDITORIAL, "news,sport,business");
        service.onStartJob(editorial);
        service.onStopJob(editorial);

        // There is no event to wait for, so the main looper is run for two seconds in 10 ms steps
        // and the job must not report finishing in that time.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(job.getIsJobFinished());
    }
}
