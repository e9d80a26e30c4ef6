/*
 * Exposes RxSchedulers by passing an RxSchedulersImpl from its provider to NewsModule's schedulers
 * method. get() delegates to provideInstance, which resolves the implementation and forwards it to
 * the proxy; the proxy throws a NullPointerException if the module returns null.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.RxSchedulersImpl;

public final class NewsModule_ProvideSchedulers$news_app_releaseFactory implements Factory<RxSchedulers> {
  private final NewsModule module;

  /**
   * Provides the concrete schedulers type, which the module returns as the RxSchedulers interface.
   */
  private final Provider<RxSchedulersImpl> schedulersProvider;

  public NewsModule_ProvideSchedulers$news_app_releaseFactory(NewsModule module,
      Provider<RxSchedulersImpl> schedulersProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RxSchedulers get() {
    return provideInstance(module, schedulersProvider);
  }

  public static RxSchedulers provideInstance(NewsModule module,
      Provider<RxSchedulersImpl> schedulersProvider) {
    // The implementation is resolved again on every get(), since nothing is cached here.
    return proxyProvideSchedulers$news_app_release(module, schedulersProvider.get());
  }

  public static NewsModule_ProvideSchedulers$news_app_releaseFactory create(NewsModule module,
      Provider<RxSchedulersImpl> schedulersProvider) {
    return new NewsModule_ProvideSchedulers$news_app_releaseFactory(module, schedulersProvider);
  }

  public static RxSchedulers proxyProvideSchedulers$news_app_release(NewsModule instance,
      RxSchedulersImpl schedulers) {
    return Preconditions.checkNotNull(instance.provideSchedulers$news_app_release(schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
