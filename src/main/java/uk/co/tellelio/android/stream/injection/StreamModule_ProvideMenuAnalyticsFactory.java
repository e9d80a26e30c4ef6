/*
 * Supplies MenuAnalytics. Each get() takes a MenuAnalyticsImpl from the supplied provider and
 * passes it through StreamModule.provideMenuAnalytics.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.analytics.MenuAnalytics;
import uk.co.tellelio.android.stream.analytics.MenuAnalyticsImpl;

public final class StreamModule_ProvideMenuAnalyticsFactory implements Factory<MenuAnalytics> {
  private final StreamModule module;
  private final Provider<MenuAnalyticsImpl> analyticsProvider;

  public StreamModule_ProvideMenuAnalyticsFactory(StreamModule module, Provider<MenuAnalyticsImpl> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MenuAnalytics get() {
    // The provider is asked anew on each call, so sharing depends on that provider's scope. A null
    // from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideMenuAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so nothing is resolved until get() is called.
   */
  public static Factory<MenuAnalytics> create(StreamModule module, Provider<MenuAnalyticsImpl> analyticsProvider) {
    return new StreamModule_ProvideMenuAnalyticsFactory(module, analyticsProvider);
  }
}
