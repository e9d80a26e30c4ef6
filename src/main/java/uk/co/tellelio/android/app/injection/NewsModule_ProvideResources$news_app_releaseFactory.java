/*
 * Yields Android Resources by passing a Context from its provider to NewsModule's resources
 * method. get() calls provideInstance, which resolves the context and hands it to the proxy. The
 * proxy throws a NullPointerException if the module returns null.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvideResources$news_app_releaseFactory implements Factory<Resources> {
  private final NewsModule module;

  /**
   * Keeps the context provider rather than a Context, so the context is obtained only when
   * Resources are requested.
   */
  private final Provider<Context> contextProvider;

  public NewsModule_ProvideResources$news_app_releaseFactory(NewsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(module, contextProvider);
  }

  public static Resources provideInstance(NewsModule module, Provider<Context> contextProvider) {
    // The context is resolved on each call, because this class stores no Resources of its own.
    return proxyProvideResources$news_app_release(module, contextProvider.get());
  }

  public static NewsModule_ProvideResources$news_app_releaseFactory create(NewsModule module,
      Provider<Context> contextProvider) {
    return new NewsModule_ProvideResources$news_app_releaseFactory(module, contextProvider);
  }

  public static Resources proxyProvideResources$news_app_release(NewsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideResources$news_app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
