/*
 * Static setters that assign injected dependencies straight into `CacheWarmingService`'s fields,
 * so those fields must not be private.
 */
package uk.co.tellelio.android.content.cache;

import uk.co.tellelio.corelib.UserManager;

public final class CacheWarmingService_MembersInjector {

	public static void injectCacheWarmer(CacheWarmingService instance, CacheWarmer cacheWarmer) {
		instance.cacheWarmer = cacheWarmer;
	}

	public static void injectUserManager(CacheWarmingService instance, UserManager userManager) {
		instance.userManager = userManager;
	}
}
