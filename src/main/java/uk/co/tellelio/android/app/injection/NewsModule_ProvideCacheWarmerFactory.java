/*
 * Builds a CacheWarmer by pulling a Context, ContentApi, UserManager, ImageLoader and RemoteConfig
 * from five providers and passing them to NewsModule.provideCacheWarmer. The providers are stored
 * at construction but are only asked for values inside get(), so building this factory triggers
 * none of the five. Each get() repeats all five lookups and the module call, and keeps no result
 * of its own.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.cache.CacheWarmer;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;

public final class NewsModule_ProvideCacheWarmerFactory implements Factory<CacheWarmer> {
  private final NewsModule module;
  private final Provider<Context> ctxProvider;
  private final Provider<ContentApi> contentApiProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RemoteConfig> configProvider;

  public NewsModule_ProvideCacheWarmerFactory(
      NewsModule module,
      Provider<Context> ctxProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RemoteConfig> configProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.contentApiProvider = contentApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CacheWarmer get() {
    // The arguments must follow the parameter order of provideCacheWarmer. They are fetched left
    // to right, so any side effect of one provider's get() happens before the next provider is
    // asked.
    CacheWarmer provided =
        module.provideCacheWarmer(
            ctxProvider.get(),
            contentApiProvider.get(),
            userManagerProvider.get(),
            imageLoaderProvider.get(),
            configProvider.get());
    // A null CacheWarmer is rejected here, so the failure surfaces at injection rather than later
    // at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CacheWarmer> create(
      NewsModule module,
      Provider<Context> ctxProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RemoteConfig> configProvider) {
    return new NewsModule_ProvideCacheWarmerFactory(
        module,
        ctxProvider,
        contentApiProvider,
        userManagerProvider,
        imageLoaderProvider,
        configProvider);
  }
}
