/*
 * Runs the background jobs that `CacheWarmerImpl` schedules, picking one of three `CacheWarmer`
 * observables by job id. The job extras supply the observable's input. Each live subscription is
 * stored in `runningJobs` under its job id, so a restart or `onStopJob` can unsubscribe it.
 * Dependencies are injected in `onCreate`, before any job callback uses them. The editorial and
 * saved jobs call `jobFinished` with reschedule true, while the notification job passes false.
 */
package uk.co.tellelio.android.content.cache;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.SparseArray;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

import uk.co.tellelio.corelib.UserManager;

public final class CacheWarmingService extends JobService {

	/**
	 * These keys and ids are shared with `CacheWarmerImpl`, which writes extras and schedules jobs
	 * under them, so a change must be made on both sides.
	 */
	public static final String SECTION_LIST_PARAM   = "section_list_param";
	public static final String NOTIFICATION_URL     = "notification_url";
	public static final int CACHE_WARM_EDITORIAL    = 1007;
	public static final int CACHE_WARM_SAVED        = 1008;
	public static final int CACHE_WARM_NOTIFICATION = 1009;

	@Inject
	CacheWarmer cacheWarmer;

	@Inject
	UserManager userManager;

	/**
	 * Maps a job id to its active subscription. Entries are removed only by `cancel`, not when a
	 * stream completes.
	 */
	private final SparseArray<Subscription> runningJobs = new SparseArray<>();

	@Override
	public void onCreate() {
		Timber.d("Starting Cache Warming Service");
		// Injection runs before `super.onCreate`, so `cacheWarmer` and `userManager` are set
		// before any job starts.
		AndroidInjection.inject(this);
		super.onCreate();
	}


	/**
	 * Called from job scheduler to trigger start of job
	 */
	@Override
	public boolean onStartJob(JobParameters params) {
		// Without this, a second start for the same id would overwrite the map entry and leave the
		// old subscription running unseen.
		cancel(params.getJobId()); // cancel current job if one happens to be running still for some reason

		switch (params.getJobId()) {
			case CACHE_WARM_EDITORIAL:
				backgroundWarmEditorialStream(params);
				// Returning true tells the system that work continues asynchronously and that
				// `jobFinished` will be called later.
				return true;

			case CACHE_WARM_SAVED:
				backgroundWarmSavedFeed(params);
				return true;

			case CACHE_WARM_NOTIFICATION:
				backgroundWarmNotification(params);
				return true;

			default:
				// An unknown id returns false, meaning there is no work to wait for.
				return false;
		}
	}

	/**
	 * Called from job scheduler to stop job.
	 */
	@Override
	public boolean onStopJob(JobParameters params) {
		// manual abort - force kill the running job if exists
		cancel(params.getJobId());
		// True asks the system to reschedule the stopped job.
		return true;
	}

	private void cancel(int jobId) {
		Subscription job = runningJobs.get(jobId);
		if (job != null) {
			job.unsubscribe();
			runningJobs.remove(jobId);
		}
	}

	/*
	 * Fetch background cache update for the editorial stream
	 */
	private void backgroundWarmEditorialStream(JobParameters params) {
		// If the extra is absent, null is passed to the warmer as the section filter.
		final String param = params.getExtras().getString(SECTION_LIST_PARAM);

		Timber.d("Starting background fetch of editorial stream for sections: %s", param);

		runningJobs.put(params.getJobId(), cacheWarmer.getBackgroundEditorialStreamWarmer(param)
			.subscribe((article) -> Timber.d("Cached: %s", article.getHeadline()),
				e -> {
					Timber.d("Failed: %s", e.getMessage());
					// Error and completion both pass true, so a failed run is treated like a
					// finished one for rescheduling.
					jobFinished(params, true);
				},
				() -> jobFinished(params, true)));
	}

	/*
	 * Fetch background cache update for the 'saved' feeds
	 */
	private void backgroundWarmSavedFeed(JobParameters params) {
		if (userManager.isLoggedIn()) {
			Timber.d("Starting background saved fetch");

			runningJobs.put(params.getJobId(), cacheWarmer.getBackgroundSavedWarmer()
				.subscribe((article) -> Timber.d("Cached: %s", article.getHeadline()),
					e -> {
						Timber.d("Failed: %s", e.getMessage());
						jobFinished(params, true);
					},
					() -> jobFinished(params, true)));
		} else {
			Timber.d("Not logged in; saved cache not refreshing");
			// `jobFinished` is called synchronously here, although `onStartJob` still returns
			// true.
			jobFinished(params, false);
		}
	}

	/*
	 * Fetch background cache update for the notification url
	 */
	private void backgroundWarmNotification(JobParameters params) {
		final String url = params.getExtras().getString(NOTIFICATION_URL);

		Timber.d("Starting background fetch for notification url: %s", url);

		runningJobs.put(params.getJobId(), cacheWarmer.getBackgroundNotificationWarmer(url)
			.subscribe((article) -> Timber.d("Cached: %s", article.getHeadline()),
				e -> {
					Timber.d("Failed: %s", e.getMessage());
					// False in both paths, since this one-shot job is not to be rerun.
					jobFinished(params, false);
				},
				() -> jobFinished(params, false)));
	}

}
