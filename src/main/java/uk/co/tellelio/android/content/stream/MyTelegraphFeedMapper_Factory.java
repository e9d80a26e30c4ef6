/*
 * Dagger factory that builds a feed mapper from the current DisplayMetrics; get() and the static
 * provideInstance construct a new instance on every call.
 */
package uk.co.tellelio.android.content.stream;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTelegraphFeedMapper_Factory implements Factory<MyTelegraphFeedMapper> {
  private final Provider<DisplayMetrics> metricsProvider;

  public MyTelegraphFeedMapper_Factory(Provider<DisplayMetrics> metricsProvider) {
    this.metricsProvider = metricsProvider;
  }

  @Override
  public MyTelegraphFeedMapper get() {
    return provideInstance(metricsProvider);
  }

  public static MyTelegraphFeedMapper provideInstance(Provider<DisplayMetrics> metricsProvider) {
    return new MyTelegraphFeedMapper(metricsProvider.get());
  }

  public static MyTelegraphFeedMapper_Factory create(Provider<DisplayMetrics> metricsProvider) {
    // Wraps the provider without reading it; the metrics are read only when an instance is built.
    return new MyTelegraphFeedMapper_Factory(metricsProvider);
  }
}
