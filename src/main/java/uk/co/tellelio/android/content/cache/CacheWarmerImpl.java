package uk.co.tellelio.android.content.cache;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.UserManagerPersistentStore;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Preview;
import uk.co.tellelio.corelib.contentapi.model.Section;

/**
 * Cache any data needed for the given articles in the background to increase performance. This class
 * schedules jobs with the {@see JobScheduler} class to be run in the background to pre-populate any cache stores. This class does not
 * deal with the API results directly.
 * <p/>
 * Implemented with Rx.
 */
public final class CacheWarmerImpl implements CacheWarmer {

	private final ContentApi contentApi;
	private final UserManager userManager;
	private final ImageLoader imageLoader;
	private final RemoteConfig config;
	private final UserManagerPersistentStore store;
	private final Scheduler mainScheduler;
	private final Scheduler computeScheduler;
	private final Scheduler ioScheduler;
	/**
	 * Period in milliseconds for the periodic editorial and saved jobs, taken from remote config
	 * when the instance is built.
	 */
	private final long bgRecacheIntervalMs;
	private final JobScheduler jobScheduler;
	private final ComponentName componentName;


	CacheWarmerImpl(
		Context context,
		ContentApi contentApi,
		UserManager userManager,
		ImageLoader imageLoader,
		RemoteConfig config,
		UserManagerPersistentStore store,
		RxSchedulers schedulers
	) {
		this.contentApi = contentApi;
		this.userManager = userManager;
		this.imageLoader = imageLoader;
		this.config = config;
		this.store = store;

		this.mainScheduler = schedulers.ui();
		this.computeScheduler = schedulers.computation();
		this.ioScheduler = schedulers.io();

		// The long multiply keeps large second values from overflowing int; 3600 seconds becomes
		// 3,600,000 ms.
		this.bgRecacheIntervalMs = config.cacheRefreshIntervalSecs() * 1000L;

		// setup background task if supported
		if (Build.VERSION.SDK_INT >= 21) {
			// Below API 21 both fields stay null, so every path that uses them checks SDK_INT
			// first.
			this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			this.componentName = new ComponentName(context.getApplicationContext(), CacheWarmingService.class);

		} else {
			this.jobScheduler = null;
			this.componentName = null;
		}

	}

	/**
	 * Auth status and wall flags are read once per call. Each distinct URL is fetched at most
	 * once, and a failed URL is dropped without ending the stream.
	 */
	public final void warm(Iterable<ArticleInfo> items) {
		String status = userManager.getAuthStatus();
		boolean enablePaywall = config.supportPaywall();
		boolean enableHardRegwall = config.supportHardRegwall();
		boolean enableSoftRegwall = config.supportSoftRegwall();

		// Buffer emits up to 5 URLs at a time, or whatever arrived within 100 ms, then flattens
		// them again.
		Observable.from(items)
			.map(ArticleInfo::getUrl)
			.distinct()
			.buffer(100, TimeUnit.MILLISECONDS, 5) // buffer time to cache first item first
			.flatMapIterable(urls -> urls)         // so release back to a single set of items on separate thread
			.subscribeOn(computeScheduler)
			.flatMap(url -> contentApi.requestRecentCachedArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // requesting the cached article request (fast)
				.onErrorResumeNext(e -> contentApi.requestArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // if cache fails request live article (slow)
					.doOnNext(this::cacheSponsoredIcon)
					.onErrorResumeNext(Observable.empty())) // and ignore result
			)
			.subscribeOn(ioScheduler)
			.observeOn(mainScheduler)
			.subscribe(article -> Timber.d("** Cached: %s", article.getHeadline()), e -> Timber.d("** Error: %s", e.getMessage()));
	}

	/**
	 * From API 21 this schedules a one-off job. Older devices fetch now in this process and ignore
	 * errors.
	 */
	public final void warm(String url) {
		if (Build.VERSION.SDK_INT >= 21) {
			doScheduleNotificationWarming(url);
		} else {
			// no background task, do this the old fashioned way :(
			getBackgroundNotificationWarmer(url).subscribe(article -> Timber.d("** Single Cached: %s", article.getHeadline()),
				e -> {});
		}
	}

	@Override
	public void warmSaved(boolean autoRefresh) {
		Timber.d("Refreshing saved cache. Articles included == %s", autoRefresh);
		// True refreshes full articles and sponsor icons; false only re-requests the saved stream
		// itself.
		if (autoRefresh) {
			// if autoRefresh on we want to update the articles as well as ids so use the 'background' warmer, slower but we need sponsors etc.
			this.getBackgroundSavedWarmer().subscribe((a) -> {
				Timber.d("Saved cache updated");
			}, e -> {
				Timber.e("Failed to update saved cache");
			});

		} else {

			// if NOT auto refresh on we skip articles and just update IDs as quicker
			String tokenType = store.getPrefsAccessToken();
			String pid = store.getLastKnowPid();
			long count = config.mytSavedApiPageSize();
			// The returned stream is discarded; only the request is wanted.
			contentApi.requestSavedStream(tokenType, pid, count).subscribe((a) -> {
				Timber.d("Saved cache updated");
			}, e -> {
				Timber.e("Failed to update saved cache");
			});
		}
	}

	// Extract images from cache result if required
	private void cacheSponsoredIcon(Article article) {
		// Articles without a sponsor load no image.
		if (article.getSponsor() != null) {
			final String url = article.getSponsor().getImageUrl();
			imageLoader.loadImageIntoCache(url);
		}
	}


	// Publicly exposed methods to trigger a background task for a caching stream or article

	/**
	 * Public access to entry point for scheduling pre-caching of the editorial stream.
	 */
	public void scheduleEditorialCacheWarming(String section) {
		if (Build.VERSION.SDK_INT >= 21) {
			doScheduleEditorialCacheWarming(section);
		} else {
			Timber.d("Background cache warming is not supported on pre-lollypop devices");
		}
	}

	public void scheduleSavedCacheWarming() {
		if (Build.VERSION.SDK_INT >= 21) {
			doScheduleSavedStreamCacheWarming();
		} else {
			Timber.d("Background cache warming is not supported on pre-lollypop devices");
		}
	}

	// Create and schedule a background task (edit stream)
	private void doScheduleEditorialCacheWarming(String section) {
		// Cancel first so the new section filter replaces any pending job with this ID.
		if (warmingJobExists(CacheWarmingService.CACHE_WARM_EDITORIAL)) {
			jobScheduler.cancel(CacheWarmingService.CACHE_WARM_EDITORIAL);
		}
		PersistableBundle param = new PersistableBundle();
		param.putString(CacheWarmingService.SECTION_LIST_PARAM, section);

		// Periodic, kept across reboots, and runs only on an unmetered network.
		JobInfo.Builder builder = new JobInfo.Builder(CacheWarmingService.CACHE_WARM_EDITORIAL, componentName)
			.setRequiresCharging(false)
			.setPersisted(true)
			.setRequiresDeviceIdle(false)
			.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
			.setPeriodic(bgRecacheIntervalMs)
			.setExtras(param);
		// Battery and storage constraints exist only from API 26.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true);
		}
		JobInfo info = builder.build();
		// The result is RESULT_SUCCESS or RESULT_FAILURE; a failure is only logged.
		int result = jobScheduler.schedule(info);
		if (result == JobScheduler.RESULT_SUCCESS) {
			Timber.d("Cache Job Scheduled - Editorial Stream - Result: %d", result);
		} else {
			Timber.d("Cache Job NOT Scheduled - Editorial Stream - Error: %d", result);
		}
	}

	private void doScheduleNotificationWarming(String url) {
		if (warmingJobExists(CacheWarmingService.CACHE_WARM_NOTIFICATION)) {
			jobScheduler.cancel(CacheWarmingService.CACHE_WARM_NOTIFICATION);
		}
		PersistableBundle param = new PersistableBundle();
		param.putString(CacheWarmingService.NOTIFICATION_URL, url);

		// One-off, not kept across reboots, any network, and not started sooner than 500 ms after
		// scheduling.
		JobInfo.Builder builder = new JobInfo.Builder(CacheWarmingService.CACHE_WARM_NOTIFICATION, componentName)
			.setRequiresCharging(false)
			.setPersisted(false)
			.setRequiresDeviceIdle(false)
			.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
			.setMinimumLatency(500)
			.setExtras(param);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setRequiresBatteryNotLow(false).setRequiresStorageNotLow(false);
		}
		JobInfo info = builder.build();
		int result = jobScheduler.schedule(info);
		if (result == JobScheduler.RESULT_SUCCESS) {
			Timber.d("Cache Job Scheduled - Notification - Result: %d", result);
		} else {
			Timber.d("Cache Job NOT Scheduled - Notification - Error: %d", result);
		}
	}

	private void doScheduleSavedStreamCacheWarming() {
		// Unlike the editorial job, an existing saved job is kept, so repeated calls do not reset
		// its period.
		if (warmingJobExists(CacheWarmingService.CACHE_WARM_SAVED)) {
			return;
		}

		JobInfo.Builder builder = new JobInfo.Builder(CacheWarmingService.CACHE_WARM_SAVED, componentName)
			.setRequiresCharging(false)
			.setPersisted(true)
			.setRequiresDeviceIdle(false)
			.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
			.setPeriodic(bgRecacheIntervalMs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true);
		}
		JobInfo info = builder.build();
		int result = jobScheduler.schedule(info);
		if (result == JobScheduler.RESULT_SUCCESS) {
			Timber.d("Cache Job Scheduled - Saved Stream - Result: %d", result);
		} else {
			Timber.d("Cache Job NOT Scheduled - Saved Stream - Error: %d", result);
		}
	}

	// Do all the work here to create the various observables. Used by the Service class and other methods

	/**
	 * Factory method, builds observables of the background cache to pre-fetch the editorial stream
	 */
	@Override
	public final Observable<Article> getBackgroundEditorialStreamWarmer(String sectionFilter) {
		// Auth status and flags are read when the observable is built, not when it is subscribed.
		String status = userManager.getAuthStatus();
		boolean enablePaywall = config.supportPaywall();
		boolean enableHardRegwall = config.supportHardRegwall();
		boolean enableSoftRegwall = config.supportSoftRegwall();

		// A failed stream request completes empty, so subscribers see completion, not an error.
		return contentApi.requestEditorialStream(sectionFilter)
			.onErrorResumeNext(e -> Observable.empty())
			.subscribeOn(ioScheduler)
			.flatMap(editorialStream -> Observable.from(editorialStream.getSections()))
			.flatMapIterable(Section::getPreviews)
			.map(Preview::getUrl)
			.distinct()
			.buffer(100, TimeUnit.MILLISECONDS, 5) // buffer time to cache first item first
			.flatMapIterable(urls -> urls)         // so release back to a single set of items on separate thread
			.subscribeOn(computeScheduler)
			.flatMap(url -> contentApi.requestRecentCachedArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // requesting the cached article request (fast)
				.onErrorResumeNext(e -> contentApi.requestArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // if cache fails request live article (slow)
					.doOnNext(this::cacheSponsoredIcon)
					.onErrorResumeNext(Observable.empty())) // and then ignore result
			)
			.subscribeOn(ioScheduler)
			.observeOn(mainScheduler);
	}

	/**
	 * Factory method, builds observables of the background cache to pre-fetch the saved articles stream
	 */
	@Override
	public final Observable<Article> getBackgroundSavedWarmer() {
		String status = userManager.getAuthStatus();
		boolean enablePaywall = config.supportPaywall();
		boolean enableHardRegwall = config.supportHardRegwall();
		boolean enableSoftRegwall = config.supportSoftRegwall();

		final String tokenType = store.getPrefsAccessToken();
		final String pid = store.getLastKnowPid();
		final long count = config.mytSavedApiPageSize();
		// As with the editorial stream, a failed saved-stream request completes empty.
		return contentApi.requestSavedStream(tokenType, pid, count)
			.onErrorResumeNext(e -> Observable.empty())
			.subscribeOn(ioScheduler)
			.flatMap(editorialStream -> Observable.from(editorialStream.getSections()))
			.flatMapIterable(Section::getPreviews)
			.map(Preview::getUrl)
			.distinct()
			.buffer(100, TimeUnit.MILLISECONDS, 5) // buffer time to cache first item first
			.flatMapIterable(urls -> urls)         // so release back to a single set of items on separate thread
			.subscribeOn(computeScheduler)
			.flatMap(url -> contentApi.requestRecentCachedArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // requesting the cached article request (fast)
				.onErrorResumeNext(e -> contentApi.requestArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall) // if cache fails request live article (slow)
					.doOnNext(this::cacheSponsoredIcon)
					.onErrorResumeNext(Observable.empty())) // and then ignore result
			)
			.subscribeOn(ioScheduler)
			.observeOn(mainScheduler);
	}

	/*
	 * Factory method, builds observable of the background cache to pre-fetch the article from a push notification.
	 */
	@Override
	public final Observable<Article> getBackgroundNotificationWarmer(String url) {
		String status = userManager.getAuthStatus();
		boolean enablePaywall = config.supportPaywall();
		boolean enableHardRegwall = config.supportHardRegwall();
		boolean enableSoftRegwall = config.supportSoftRegwall();

		// The live fallback has no error handler, so its failure reaches the subscriber's onError.
		return contentApi.requestRecentCachedArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall)
			.onErrorResumeNext(contentApi.requestArticle(url, status, enablePaywall, enableHardRegwall, enableSoftRegwall)
				.doOnNext(this::cacheSponsoredIcon))
			.subscribeOn(ioScheduler)
			.observeOn(mainScheduler);
	}

	// Check to see if a job already exists with the given ID.
	private boolean warmingJobExists(int jobId) {
		// Looks only through this app's pending jobs.
		for (JobInfo job : jobScheduler.getAllPendingJobs()) {
			if (job.getId() == jobId) {
				return true;
			}
		}
		return false;
	}

}
