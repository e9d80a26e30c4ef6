/*
 * Supplies StreamAnalytics. Each get() takes a StreamAnalyticsImpl from the supplied provider and
 * passes it through StreamModule.provideAnalytics.
 */
package uk.co.tellelio.android.stream.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.stream.analytics.StreamAnalytics;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;

public final class StreamModule_ProvideAnalyticsFactory implements Factory<StreamAnalytics> {
  private final StreamModule module;
  private final Provider<StreamAnalyticsImpl> analyticsProvider;

  public StreamModule_ProvideAnalyticsFactory(StreamModule module, Provider<StreamAnalyticsImpl> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StreamAnalytics get() {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of handing null to an injection site.
    return Preconditions.checkNotNull(module.provideAnalytics(analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so nothing is resolved until get() is called.
   */
  public static Factory<StreamAnalytics> create(StreamModule module, Provider<StreamAnalyticsImpl> analyticsProvider) {
    return new StreamModule_ProvideAnalyticsFactory(module, analyticsProvider);
  }
}
