/*
 * Gives Dagger a CacheWarmer by resolving a CacheWarmerImpl from its provider and passing it to
 * NewsModule's provides method, exposing the interface type instead of the implementation. The
 * instance path through get() and the static provideInstance path share the same chain, which ends
 * in a null check.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.content.cache.CacheWarmer;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl;

public final class NewsModule_ProvideCacheWarmer$news_app_releaseFactory
    implements Factory<CacheWarmer> {
  private final NewsModule module;

  private final Provider<CacheWarmerImpl> implProvider;

  public NewsModule_ProvideCacheWarmer$news_app_releaseFactory(
      NewsModule module, Provider<CacheWarmerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CacheWarmer get() {
    return provideInstance(module, implProvider);
  }

  public static CacheWarmer provideInstance(
      NewsModule module, Provider<CacheWarmerImpl> implProvider) {
    // The impl is fetched from implProvider on each get(); this factory holds no instance of its
    // own.
    return proxyProvideCacheWarmer$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvideCacheWarmer$news_app_releaseFactory create(
      NewsModule module, Provider<CacheWarmerImpl> implProvider) {
    return new NewsModule_ProvideCacheWarmer$news_app_releaseFactory(module, implProvider);
  }

  public static CacheWarmer proxyProvideCacheWarmer$news_app_release(
      NewsModule instance, CacheWarmerImpl impl) {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideCacheWarmer$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
