package uk.co.tellelio.android.content.cache;

import rx.Observable;

import uk.co.tellelio.corelib.contentapi.model.Article;

/**
 * Pre-caches articles for the saved feed, editorial streams and push notifications so later reads
 * can come from cache.
 */
public interface CacheWarmer {

	/**
	 * Cache any data needed for the given saved article feed
	 */
	void warmSaved(boolean autoRefresh);

	/**
	 * Observer triggered when an editorial stream has completed caching
	 */
	Observable<Article> getBackgroundEditorialStreamWarmer(String sectionsParam);

	/**
	 * Observer triggered when a saved article stream has completed caching
	 */
	Observable<Article> getBackgroundSavedWarmer();

	/**
	 * Observer triggered when an article has completed caching from a push notification
	 */
	Observable<Article> getBackgroundNotificationWarmer(String url);

}
