/*
 * Runs background cache-warming jobs for the Android job scheduler. onStartJob picks a warmer by
 * job id: 1007 warms the section stream and 1008 warms a notification url. It subscribes to that
 * warmer and keeps the subscription in currentJob, so onStopJob or a later start can unsubscribe
 * it. When a warm ends, by error or by completion, the job is reported finished through
 * jobFinished. Stream jobs ask to be rescheduled and notification jobs do not.
 */
package uk.co.tellelio.android.app.content.cache;

import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

import uk.co.tellelio.android.app.NewsApp;

public final class CacheWarmingService extends JobService
{
    /**
     * Subscription of the warm now running, or null when none has started or after cancel.
     */
    private Subscription currentJob;

    /**
     * Parameters of the most recently started job, kept so that a later start can report this job
     * finished when it drops its warm.
     */
    private JobParameters currentParameters;

    @Inject
    CacheWarmer cacheWarmer;

    public CacheWarmingService()
    {
        // Injection fills cacheWarmer here, so it is set before the scheduler can call onStartJob.
        NewsApp.getApp().getComponent().inject(this);
        Timber.d("Starting Cache Warming Service");
    }

    private void backgroundWarmNotification(final JobParameters jobParameters)
    {
        final String url = jobParameters.getExtras().getString("notification_url");
        Timber.d("Starting background fetch for notification url: %s", url);

        // Each cached article is only logged; both error and completion end the job with no
        // reschedule.
        currentJob = this.cacheWarmer.getBackgroundNotificationWarmer(url).subscribe(
                article -> Timber.d("Cached: %s", article.getHeadline()),
                throwable -> {
                    Timber.d("Failed: %s", throwable.getMessage());
                    jobFinished(jobParameters, false);
                },
                () -> jobFinished(jobParameters, false));
    }

    private void backgroundWarmStream(final JobParameters jobParameters)
    {
        final String sectionIds = jobParameters.getExtras().getString("section_list_param");
        Timber.d("Starting background fetch for sections: %s", sectionIds);

        // Unlike the notification warm, both error and completion pass true to jobFinished, so the
        // scheduler reschedules the stream warm.
        currentJob = this.cacheWarmer.getBackgroundStreamWarmer(sectionIds).subscribe(
                article -> Timber.d("Cached: %s", article.getHeadline()),
                throwable -> {
                    Timber.d("Failed: %s", throwable.getMessage());
                    jobFinished(jobParameters, true);
                },
                () -> jobFinished(jobParameters, true));
    }

    /**
     * Unsubscribing stops the warm's callbacks, so the jobFinished calls in the subscribe lambdas
     * do not run for a dropped warm; the caller must report that job itself.
     */
    private void cancel()
    {
        if (currentJob != null)
        {
            currentJob.unsubscribe();
            // Clearing the field lets the earlier-running check in onStartJob see that no warm
            // remains.
            currentJob = null;
        }
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters)
    {
        // true tells the scheduler that work goes on after this method returns, until jobFinished
        // is called.
        boolean result = true;
        // Drops any warm still running from an earlier start before this job's subscription
        // replaces currentJob, and tells the scheduler that the earlier job has finished.
        final boolean earlierRunning = currentJob != null && !currentJob.isUnsubscribed();
        cancel();
        if (earlierRunning && currentParameters != null)
        {
            jobFinished(currentParameters, true);
        }
        currentParameters = jobParameters;

        switch (jobParameters.getJobId())
        {
            case 1007:
                backgroundWarmStream(jobParameters);
                break;
            case 1008:
                backgroundWarmNotification(jobParameters);
                break;
            // An unknown job id starts no warm and returns false, so the scheduler treats the job
            // as already done.
            default:
                result = false;
        }

        return result;
    }

    /**
     * Returning true asks the scheduler to reschedule a job that it stopped before completion.
     */
    @Override
    public boolean onStopJob(final JobParameters jobParameters)
    {
        cancel();
        return true;
    }
}
