/*
 * Runs article loads with one ArticleLoader per section-uid-and-URL key. Requesting a key that is
 * already loading cancels and replaces the earlier loader, so its listener hears nothing more.
 * Each loader gets the auth status current at request time. On success, sponsor logos of freshly
 * fetched articles are pre-cached before the caller's listener is told. After success or error the
 * loader's map entry is dropped. Access to the map is serialised on this instance's monitor, and
 * the callbacks take the same lock.
 */
package uk.co.tellelio.android.app.content.articles;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.ContentRepository;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Sponsor;

public final class ArticleRepository
{

    private final ContentApi contentApi;
    private final RemoteConfig config;
    private final Scheduler mainScheduler;

    /**
     * Maps makeKey results to their running loader. Guarded by synchronized(this), and emptied of
     * each entry when it completes, fails or is cancelled.
     */
    private Map<String, ArticleLoader> loaders = new HashMap<>();
    private final Scheduler ioScheduler;
    private final UserManager userManager;
    private final ImageLoader imageLoader;

    public ArticleRepository(@NonNull ContentApi contentApi,
                             @NonNull RemoteConfig config,
                             @NonNull UserManager userManager,
                             @NonNull ImageLoader imageLoader,
                             @NonNull Scheduler mainScheduler,
                             @NonNull Scheduler ioScheduler)
    {
        this.contentApi = contentApi;
        this.config = config;
        this.userManager = userManager;
        this.imageLoader = imageLoader;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Does nothing when the article has no sponsor or the sponsor's image URL is null or empty.
     */
    private void cacheSponsoredLogo(@NonNull Article article)
    {
        Sponsor sponsor = article.getSponsor();

        if (sponsor != null)
        {
            String imageUrl = sponsor.getImageUrl();

            if (!TextUtils.isEmpty(imageUrl))
            {
                imageLoader.loadImageIntoCache(imageUrl);
            }
        }
    }

    /**
     * Re-entrant with requestArticle's lock. The loader is cancelled before removal so a dropped
     * loader cannot deliver a late callback. A missing key is a no-op.
     */
    private void cancelAndRemove(@NonNull String key)
    {
        synchronized (this)
        {
            ArticleLoader existingLoader = loaders.get(key);

            if (existingLoader != null)
            {
                existingLoader.cancel();
                loaders.remove(key);
            }
        }
    }

    private String makeKey(@NonNull String sectionUid, @NonNull String url)
    {
        return sectionUid + " " + url;
    }

    public void cancelRequest(ArticleInfo articleInfo)
    {
        cancelAndRemove(makeKey(articleInfo.getSectionUid(), articleInfo.getUrl()));
    }

    public void requestArticle(@NonNull ArticleInfo articleInfo,
                               @NonNull ContentRepository.ArticleLoadListener listener)
    {
        synchronized (this)
        {
            // @NonNull is not enforced at runtime, so the null listener is rejected explicitly.
            if (listener == null)
            {
                throw new IllegalArgumentException("Listener must not be null!");
            }

            String sectionUid = articleInfo.getSectionUid();
            String url = articleInfo.getUrl();
            String key = makeKey(sectionUid, url);
            // Cancels any earlier load of the same article before the new loader replaces it.
            cancelAndRemove(key);

            ArticleLoader loader = new ArticleLoader(
                    contentApi, config, userManager.getAuthStatus(), mainScheduler, ioScheduler);

            // The entry is stored before the request starts, so the callbacks below can find it
            // and remove it.
            loaders.put(key, loader);

            loader.requestArticle(articleInfo, new ArticleLoader.Listener()
            {
                @Override
                public void onArticleLoadError()
                {
                    Timber.d("> ARTICLE ERROR: %s", articleInfo.getHeadline());
                    listener.onArticleLoadError();
                    // Removes the entry only if the map still holds this loader. A newer request
                    // for the same key may have replaced it, and removing it here would lose that
                    // load.
                    synchronized (ArticleRepository.this)
                    {
                        if (loaders.get(key) == loader)
                        {
                            loader.cancel();
                            loaders.remove(key);
                        }
                    }
                }

                @Override
                public void onArticleLoaded(@NonNull Article article)
                {
                    Timber.d("> ARTICLE LOADED: %s", articleInfo.getHeadline());

                    // Cached articles skip logo pre-caching; only network results trigger it.
                    if (!article.isFromCache())
                    {
                        cacheSponsoredLogo(article);
                    }

                    listener.onArticleLoaded(article);
                    cancelAndRemove(key);
                }
            });
        }
    }
}
