/*
 * Fetches one article through the content API, passing the user's auth status and three
 * paywall/regwall flags from remote config. The live request is given 1500 ms; a timeout or any
 * other error switches to the cached-article request with the same arguments. Only if that
 * fallback also fails does the listener get onArticleLoadError. The work is subscribed on the IO
 * scheduler and results are delivered on the main scheduler. Each loader holds at most one
 * subscription, so starting a request cancels whatever this loader was still running.
 */
package uk.co.tellelio.android.app.content.articles;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.Article;

final class ArticleLoader
{

    interface Listener
    {
        void onArticleLoaded(@NonNull Article article);

        void onArticleLoadError();
    }

    private final ContentApi contentApi;
    private final RemoteConfig config;
    private final Scheduler mainScheduler;
    private final String authStatus;
    private final Scheduler ioScheduler;

    /**
     * The in-flight request, or null when nothing is running or after cancel().
     */
    private Subscription subscription;


    ArticleLoader(@NonNull ContentApi contentApi,
                  @NonNull RemoteConfig config,
                  @NonNull String authStatus,
                  @NonNull Scheduler mainScheduler,
                  @NonNull Scheduler ioScheduler)
    {
        this.contentApi = contentApi;
        this.config = config;
        this.authStatus = authStatus;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
    }

    private void requestArticle(@NonNull String url,
                                @NonNull Listener listener)
    {
        // Unsubscribes the previous request so only the newest one can call a listener.
        cancel();

        // The flags are read once and captured by the fallback below, so the live and cached
        // requests always send the same values.
        boolean supportPaywall = config.supportPaywall();
        boolean supportHardRegwall = config.supportHardRegwall();
        boolean supportSoftRegwall = config.supportSoftRegwall();

        Observable<Article> observable = contentApi.requestArticle(
                url,
                authStatus,
                supportPaywall,
                supportHardRegwall,
                supportSoftRegwall);

        // On timeout or error, fall back to the cached copy of the article
        subscription = observable
                .timeout(1500, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(throwable -> contentApi.requestCachedArticle(
                        url, authStatus, supportPaywall, supportHardRegwall, supportSoftRegwall))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(listener::onArticleLoaded,
                        ex -> listener.onArticleLoadError());
    }

    /**
     * Safe to call repeatedly: nulling the field makes a second call a no-op. Once unsubscribed,
     * the listener receives no further callbacks.
     */
    void cancel()
    {
        if (subscription != null)
        {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Only the URL of the ArticleInfo is used; the section uid plays no part in the request.
     */
    void requestArticle(@NonNull ArticleInfo request, @NonNull Listener listener)
    {
        requestArticle(request.getUrl(), listener);
    }
}
