/*
 * Sets a CacheWarmingService's cacheWarmer field by direct assignment.
 */
package uk.co.tellelio.android.app.content.cache;

public final class CacheWarmingService_MembersInjector {
  public static void injectCacheWarmer(
      CacheWarmingService instance, CacheWarmer cacheWarmer) {
    instance.cacheWarmer = cacheWarmer;
  }
}
