/*
 * Supplies the FollowAnalytics binding by taking a FollowAnalyticsImpl from its provider and
 * passing it to NewsModule's providesFollowAnalytics$news_app_release. Both get() and the static
 * provideInstance follow this path. The static create builds a factory without resolving anything,
 * so the implementation is requested only when get() runs.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalyticsImpl;

public final class NewsModule_ProvidesFollowAnalytics$news_app_releaseFactory implements Factory<FollowAnalytics> {
  private final NewsModule module;

  private final Provider<FollowAnalyticsImpl> implProvider;

  public NewsModule_ProvidesFollowAnalytics$news_app_releaseFactory(NewsModule module,
      Provider<FollowAnalyticsImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FollowAnalytics get() {
    return provideInstance(module, implProvider);
  }

  public static FollowAnalytics provideInstance(NewsModule module,
      Provider<FollowAnalyticsImpl> implProvider) {
    // The implementation is fetched again on each call, because this factory keeps no instance of
    // its own.
    return proxyProvidesFollowAnalytics$news_app_release(module, implProvider.get());
  }

  public static NewsModule_ProvidesFollowAnalytics$news_app_releaseFactory create(
      NewsModule module, Provider<FollowAnalyticsImpl> implProvider) {
    return new NewsModule_ProvidesFollowAnalytics$news_app_releaseFactory(module, implProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null, so
   * callers never receive null for this binding.
   */
  public static FollowAnalytics proxyProvidesFollowAnalytics$news_app_release(NewsModule instance,
      FollowAnalyticsImpl impl) {
    return Preconditions.checkNotNull(
        instance.providesFollowAnalytics$news_app_release(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
