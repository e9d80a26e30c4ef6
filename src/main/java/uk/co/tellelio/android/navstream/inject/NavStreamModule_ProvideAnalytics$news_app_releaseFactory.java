/*
 * Supplies StreamAnalytics to Dagger: NavStreamModule.provideAnalytics$news_app_release receives a
 * StreamAnalyticsImpl and returns it as the interface type. get() goes through provideInstance,
 * which asks analyticsProvider for an implementation and hands it to the static proxy. The proxy
 * calls the module and fails on a null result. Because provideInstance and the proxy are static,
 * other callers can take the same path with their own provider or module.
 */
package uk.co.tellelio.android.navstream.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.navstream.analytics.StreamAnalytics;
import uk.co.tellelio.android.navstream.analytics.StreamAnalyticsImpl;

public final class NavStreamModule_ProvideAnalytics$news_app_releaseFactory implements Factory<StreamAnalytics> {
  private final NavStreamModule module;

  private final Provider<StreamAnalyticsImpl> analyticsProvider;

  public NavStreamModule_ProvideAnalytics$news_app_releaseFactory(NavStreamModule module,
      Provider<StreamAnalyticsImpl> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StreamAnalytics get() {
    return provideInstance(module, analyticsProvider);
  }

  public static StreamAnalytics provideInstance(NavStreamModule module,
      Provider<StreamAnalyticsImpl> analyticsProvider) {
    // analyticsProvider.get() runs once per call, and the scope of that provider decides whether
    // instances repeat.
    return proxyProvideAnalytics$news_app_release(module, analyticsProvider.get());
  }

  public static NavStreamModule_ProvideAnalytics$news_app_releaseFactory create(
      NavStreamModule module, Provider<StreamAnalyticsImpl> analyticsProvider) {
    return new NavStreamModule_ProvideAnalytics$news_app_releaseFactory(module, analyticsProvider);
  }

  public static StreamAnalytics proxyProvideAnalytics$news_app_release(NavStreamModule instance,
      StreamAnalyticsImpl analytics) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAnalytics$news_app_release(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
