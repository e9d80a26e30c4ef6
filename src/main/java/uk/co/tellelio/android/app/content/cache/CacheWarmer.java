/*
 * Pre-fetches articles so they are already cached when opened. From Lollipop on it hands the work
 * to JobScheduler jobs served by CacheWarmingService: a persisted periodic job carrying a section
 * list, and a one-shot job carrying a single notification url. Below Lollipop a single url is
 * fetched at once through Rx instead. The batch and stream paths remove duplicate urls, try a
 * recent cached article first and fall back to a full request that also caches the sponsor icon. A
 * failure on one url yields nothing for that url rather than ending the run.
 */
package uk.co.tellelio.android.app.content.cache;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.Article;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

public final class CacheWarmer {

    /**
     * Fixed ids let warmingJobExists find each job among the pending jobs, and let schedule or
     * cancel replace it.
     */
    private final static int PERIODIC_CACHE_WARMING_JOB_ID = 1007;
    private final static int SINGLE_NOTIFICATION_CACHE_WARMING_JOB_ID = 1008;

    private final UserManager userManager;
    private final ContentApi contentApi;
    private final RemoteConfig config;
    private final ImageLoader imageLoader;

    private final Scheduler mainScheduler;
    private final Scheduler computeScheduler;
    private final Scheduler ioScheduler;

    /**
     * Converted once at construction from the remote seconds value, e.g. 3600 seconds becomes
     * 3,600,000 ms, and used as the periodic job's interval.
     */
    private final long bgRecacheIntervalMs;

    private final JobScheduler jobScheduler;
    private final ComponentName componentName;

    public CacheWarmer(Context context, ContentApi contentApi, UserManager userManager, ImageLoader imageLoader, RemoteConfig config,
                       Scheduler mainScheduler, Scheduler computeScheduler, Scheduler ioScheduler) {
        this.contentApi = contentApi;
        this.userManager = userManager;
        this.imageLoader = imageLoader;
        this.config = config;
        this.mainScheduler = mainScheduler;
        this.computeScheduler = computeScheduler;
        this.ioScheduler = ioScheduler;
        this.bgRecacheIntervalMs = MILLISECONDS.convert(config.cacheRefreshIntervalSecs(), SECONDS);

        // Below Lollipop both fields stay null. Every path that uses them (doScheduleCacheWarming,
        // doScheduleNotificationWarming, warmingJobExists) is reached only behind this same SDK
        // check.
        if (Build.VERSION.SDK_INT >= LOLLIPOP) {
            this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            this.componentName = new ComponentName(context.getApplicationContext(), CacheWarmingService.class);
        } else {
            this.jobScheduler = null;
            this.componentName = null;
        }
    }

    /**
     * Only the network fallback calls this. Articles without a sponsor are skipped, so the icon is
     * loaded only when a sponsor exists.
     */
    private void cacheSponsoredIcon(Article article) {
        if (article.getSponsor() != null) {
            String iconUrl = article.getSponsor().getImageUrl();
            this.imageLoader.loadImageIntoCache(iconUrl);
        }
    }

    public void scheduleCacheWarming(String sectionList) {
        if (Build.VERSION.SDK_INT >= LOLLIPOP) {
            doScheduleCacheWarming(sectionList);
        } else {
            Timber.d("Background cache warming is not supported on pre-lollypop devices");
        }
    }

    private void doScheduleCacheWarming(String sectionList) {
        // If the periodic job is already pending, this returns without rescheduling. A different
        // sectionList passed later is therefore not applied to the existing job.
        if (!warmingJobExists(PERIODIC_CACHE_WARMING_JOB_ID)) {

            PersistableBundle pb = new PersistableBundle();
            pb.putString("section_list_param", sectionList);

            // Persisted so the job survives a reboot. It runs only on an unmetered network, every
            // bgRecacheIntervalMs.
            JobInfo.Builder builder = new JobInfo.Builder(PERIODIC_CACHE_WARMING_JOB_ID, componentName)
                    .setRequiresCharging(false)
                    .setPersisted(true)
                    .setRequiresDeviceIdle(false)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setPeriodic(bgRecacheIntervalMs)
                    .setExtras(pb);

            // Oreo-only optimisation constraints
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(true)
                        .setRequiresStorageNotLow(true);
            }

            JobInfo myJobInfo = builder.build();
            // A failed schedule is only logged and not retried; the next call to
            // scheduleCacheWarming will try again because no job exists.
            int result = this.jobScheduler.schedule(myJobInfo);
            if (result == JobScheduler.RESULT_SUCCESS) {
                Timber.d("Cache Job Scheduled - Result: %d", result);
            } else {
                Timber.d("Cache Job NOT Scheduled - Error: %d", result);
            }
        }
    }

    private void doScheduleNotificationWarming(String url) {
        // Unlike the periodic job, a pending notification job is cancelled and replaced, so only
        // the latest url is warmed.
        if (warmingJobExists(SINGLE_NOTIFICATION_CACHE_WARMING_JOB_ID)) {
            this.jobScheduler.cancel(SINGLE_NOTIFICATION_CACHE_WARMING_JOB_ID);
        }

        PersistableBundle pb = new PersistableBundle();
        pb.putString("notification_url", url);

        // One-shot, not persisted, any network, run no sooner than 500 ms after scheduling.
        JobInfo.Builder builder = new JobInfo.Builder(SINGLE_NOTIFICATION_CACHE_WARMING_JOB_ID, componentName)
                .setRequiresCharging(false)
                .setPersisted(false)
                .setRequiresDeviceIdle(false)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(500)
                .setExtras(pb);

        // Oreo-only optimisation constraints
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set false explicitly so a low battery or low storage never holds back the single
            // notification fetch.
            builder.setRequiresBatteryNotLow(false)
                    .setRequiresStorageNotLow(false);
        }

        JobInfo myJobInfo = builder.build();
        int result = this.jobScheduler.schedule(myJobInfo);
        if (result == JobScheduler.RESULT_SUCCESS) {
            Timber.d("Cache Job Scheduled - Result: %d", result);
        } else {
            Timber.d("Cache Job NOT Scheduled - Error: %d", result);
        }
    }

    /**
     * Linear scan of this app's pending jobs by id. It returns false when the list is empty.
     */
    private boolean warmingJobExists(int jobId) {
        for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == jobId) {
                return true;
            }
        }

        return false;
    }

    // Notifications

    public final void warm(String url) {
        // Below Lollipop the fetch starts right away. The empty error handler drops any failure,
        // and success is only logged.
        if (Build.VERSION.SDK_INT >= LOLLIPOP) {
            doScheduleNotificationWarming(url);
        } else {
            getBackgroundNotificationWarmer(url)
                .subscribe(article -> Timber.d("** Single Cached: %s", article.getHeadline()), th -> {});
        }
    }

    /**
     * The auth status and wall flags are read when the Observable is built. The cached request is
     * tried first, and any error switches to the full request plus icon caching. Errors from that
     * fallback reach the subscriber. Work runs on ioScheduler and results arrive on mainScheduler.
     */
    final Observable<Article> getBackgroundNotificationWarmer(String url) {
        final String authStatus = this.userManager.getAuthStatus();
        final boolean enableTptWall = this.config.supportPaywall();
        final boolean enableHardRegwall = this.config.supportHardRegwall();
        final boolean enableSoftRegwall = this.config.supportSoftRegwall();

        return this.contentApi.requestRecentCachedArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                .onErrorResumeNext(this.contentApi.requestArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                    .doOnNext(a -> cacheSponsoredIcon(a)))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler);
    }

    // Batches

    public final void warm(List<ArticleInfo> articleInfoList) {
        // The flags are captured once and shared by every url in the batch.
        final String authStatus = this.userManager.getAuthStatus();
        final boolean enableTptWall = this.config.supportPaywall();
        final boolean enableHardRegwall = this.config.supportHardRegwall();
        final boolean enableSoftRegwall = this.config.supportSoftRegwall();

        // distinct drops repeated urls, e.g. 12 items naming 9 urls make 9 requests. buffer groups
        // up to 5 urls or 100 ms and flatMapIterable unpacks them again, so each url passes
        // through once. flatMap starts each url's requests without a concurrency limit. The inner
        // empty fallback ends a failing url quietly, so the error handler sees only failures
        // outside that chain.
        Observable.from(articleInfoList)
                .map(ai -> ai.getUrl())
                .distinct()
                .buffer(100, TimeUnit.MILLISECONDS, 5)
                .flatMapIterable(urlList -> urlList)
                .subscribeOn(computeScheduler)
                .flatMap(url -> this.contentApi.requestRecentCachedArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                        .onErrorResumeNext(e -> this.contentApi.requestArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                            .doOnNext(a -> cacheSponsoredIcon(a))
                            .onErrorResumeNext(Observable.empty())))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(a -> Timber.d("** Cached: %s", a.getHeadline()), t -> Timber.d("** Error: %s", t.getMessage()));
    }

    /**
     * If the stream request fails, nothing is emitted and nothing is warmed. Otherwise the urls of
     * every section's previews go through the same dedupe, cache-first and fallback steps as the
     * batch warm. The Observable is returned unsubscribed, so no work starts until the caller
     * subscribes.
     */
    final Observable<Article> getBackgroundStreamWarmer(String streamUrl) {
        final String authStatus = this.userManager.getAuthStatus();
        final boolean enableTptWall = this.config.supportPaywall();
        final boolean enableHardRegwall = this.config.supportHardRegwall();
        final boolean enableSoftRegwall = this.config.supportSoftRegwall();

        return this.contentApi.requestStream(streamUrl)
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(ioScheduler)
                .flatMap(s -> Observable.from(s.getSections()))
                .flatMapIterable(sec -> sec.getPreviews())
                .map(p -> p.getUrl())
                .distinct()
                .buffer(100, TimeUnit.MILLISECONDS, 5)
                .flatMapIterable(urlList -> urlList)
                .subscribeOn(computeScheduler)
                .flatMap(url -> this.contentApi.requestRecentCachedArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                        .onErrorResumeNext(e -> this.contentApi.requestArticle(url, authStatus, enableTptWall, enableHardRegwall, enableSoftRegwall)
                            .doOnNext(a -> cacheSponsoredIcon(a))
                            .onErrorResumeNext(Observable.empty())))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler);
    }
}
