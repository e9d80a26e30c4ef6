/*
 * Dagger factory that builds a saved-items mapper from DisplayMetrics; each get() or
 * provideInstance call constructs a new instance.
 */
package uk.co.tellelio.android.content.stream;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTelegraphSavedMapper_Factory implements Factory<MyTelegraphSavedMapper> {
  private final Provider<DisplayMetrics> metricsProvider;

  public MyTelegraphSavedMapper_Factory(Provider<DisplayMetrics> metricsProvider) {
    this.metricsProvider = metricsProvider;
  }

  @Override
  public MyTelegraphSavedMapper get() {
    return provideInstance(metricsProvider);
  }

  public static MyTelegraphSavedMapper provideInstance(Provider<DisplayMetrics> metricsProvider) {
    return new MyTelegraphSavedMapper(metricsProvider.get());
  }

  public static MyTelegraphSavedMapper_Factory create(Provider<DisplayMetrics> metricsProvider) {
    // Wraps the provider without reading it; the metrics are read only when an instance is built.
    return new MyTelegraphSavedMapper_Factory(metricsProvider);
  }
}
