/*
 * Loads articles for the browser by trying the live content API first, falling back to a cached
 * copy, and reporting the result on the UI thread. Each load is held as a Subscription keyed by
 * section uid and url, so a repeat request or cancelRequest for the same article unsubscribes the
 * earlier one. requestArticle sets the shared info field before the Single is built, and the auth
 * status getters read that field.
 */
package uk.co.tellelio.android.browser.repo

import java.util.concurrent.TimeUnit

import rx.Single
import rx.Subscription

import timber.log.Timber

import uk.co.tellelio.android.app.config.RemoteConfig
import uk.co.tellelio.android.common.RxSchedulers
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.corelib.PremiumTasterLookup
import uk.co.tellelio.corelib.UserManager
import uk.co.tellelio.corelib.contentapi.ContentApi
import uk.co.tellelio.corelib.contentapi.model.Article
import uk.co.tellelio.corelib.utils.Utils

class ArticleRepositoryImpl(private val contentApi: ContentApi, private val config: RemoteConfig, private val userManager: UserManager,
                            private val imageLoader: ImageLoader, private val schedulers: RxSchedulers,
                            private val premiumTasterLookup: PremiumTasterLookup) : ArticleRepository
{
    companion object

    // Overwritten on each request and read by the private requestArticle and both auth status
    // getters, so it holds only the most recent call's article.
    private lateinit var info: ArticleInfo
    private val loaders = HashMap<String, Subscription>()

    @Synchronized
    override fun requestArticle(info: ArticleInfo, listener: ArticleRepository.ArticleLoadListener)
    {
        this.info = info
        val key = makeKey(info.sectionUid, info.url)
        // Unsubscribes any earlier load for the same article before the new one is stored under
        // this key.
        cancelAndRemove(key)
        loaders.put(key, requestArticle()
                .observeOn(schedulers.ui())
                .subscribe({
                    Timber.d("> ARTICLE LOADED: %s", info.headline)
                    // Sponsor logos are prefetched into the image cache only for live responses,
                    // not for cached ones.
                    if (!it.isFromCache) cacheSponsoredLogo(it)
                    it.validate()
                    listener.onArticleLoaded(it)
                    cancelAndRemove(key)
                }, {
                    Timber.d("> ARTICLE ERROR: " + info.headline)
                    listener.onArticleLoadError()
                    loaders.remove(key)
                    cancelAndRemove(key)
                }))
    }

    override fun cancelRequest(info: ArticleInfo)
    {
        cancelAndRemove(makeKey(info.sectionUid, info.url))
    }

    // For example, section uid news and url a/b give the key "news a/b".
    private fun makeKey(sectionUid: String, url: String) = sectionUid + " " + url

    @Synchronized
    private fun cancelAndRemove(key: String)
    {
        loaders[key]?.let { if (!it.isUnsubscribed) it.unsubscribe() }
        loaders.remove(key)
    }

    private fun cacheSponsoredLogo(news: Article)
    {
        news.sponsor?.imageUrl?.let {
            if (!Utils.textEmpty(it)) imageLoader.loadImageIntoCache(it)
        }
    }

    // A live response that has not arrived within 1500 ms times out. Like any other live error,
    // this switches to the cached request, which uses authStatusForCache instead of authStatus.
    private fun requestArticle(): Single<Article>
    {
        val camp = config.supportPaywall()
        val hard = config.supportHardRegwall()
        val soft = config.supportSoftRegwall()

        // Fall back to the cached copy when the live request fails or times out
        return contentApi.requestArticle(info.url, authStatus, camp, hard, soft)
                .timeout(1500, TimeUnit.MILLISECONDS)
                .onErrorResumeNext { contentApi.requestCachedArticle(info.url, authStatusForCache, camp, hard, soft) }.toSingle()
    }

    private val authStatus: String
        get()
        {
            // Gives "premium" only for premium articles that the taster lookup overrides at the
            // current time; otherwise it gives the user's own status.
            if (info.isPremium &&
                premiumTasterLookup.shouldOverrideWithPremium(System.currentTimeMillis(), info.url))
                return "premium"
            else
                return userManager.authStatus
        }

    private val authStatusForCache: String
        get()
        {
            if (info.isPremium &&
                premiumTasterLookup.shouldOverrideWithPremiumIfCache(System.currentTimeMillis(), info.url))
                return "premium"
            else
                return userManager.authStatus
        }
}
