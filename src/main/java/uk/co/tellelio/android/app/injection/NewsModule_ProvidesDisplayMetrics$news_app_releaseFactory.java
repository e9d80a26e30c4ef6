/*
 * Yields DisplayMetrics by passing a Context from its provider to NewsModule's display metrics
 * method. get() goes through provideInstance, which resolves the context, to the proxy, which
 * throws a NullPointerException if the module returns null. The StreamAdGenerator factory in this
 * package takes this type as an input.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvidesDisplayMetrics$news_app_releaseFactory implements Factory<DisplayMetrics> {
  private final NewsModule module;

  /**
   * The context is held as a provider, so it is resolved only when metrics are requested.
   */
  private final Provider<Context> contextProvider;

  public NewsModule_ProvidesDisplayMetrics$news_app_releaseFactory(NewsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayMetrics get() {
    return provideInstance(module, contextProvider);
  }

  public static DisplayMetrics provideInstance(NewsModule module, Provider<Context> contextProvider) {
    // The context is resolved fresh on every call, because no metrics object is cached here.
    return proxyProvidesDisplayMetrics$news_app_release(module, contextProvider.get());
  }

  public static NewsModule_ProvidesDisplayMetrics$news_app_releaseFactory create(NewsModule module,
      Provider<Context> contextProvider) {
    return new NewsModule_ProvidesDisplayMetrics$news_app_releaseFactory(module, contextProvider);
  }

  public static DisplayMetrics proxyProvidesDisplayMetrics$news_app_release(NewsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesDisplayMetrics$news_app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
