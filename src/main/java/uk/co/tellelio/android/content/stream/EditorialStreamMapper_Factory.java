/*
 * Dagger factory that builds an EditorialStreamMapper from three providers. get() delegates to
 * provideInstance, which reads each provider and calls the package-private constructor. create
 * only wraps the providers in a factory and builds no mapper.
 */
package uk.co.tellelio.android.content.stream;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;

public final class EditorialStreamMapper_Factory implements Factory<EditorialStreamMapper> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<StreamAdGenerator> adGeneratorProvider;

  private final Provider<DisplayMetrics> metricsProvider;

  public EditorialStreamMapper_Factory(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<StreamAdGenerator> adGeneratorProvider,
      Provider<DisplayMetrics> metricsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.adGeneratorProvider = adGeneratorProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public EditorialStreamMapper get() {
    // Each call builds a new mapper, because provideInstance always invokes the constructor.
    return provideInstance(remoteConfigProvider, adGeneratorProvider, metricsProvider);
  }

  public static EditorialStreamMapper provideInstance(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<StreamAdGenerator> adGeneratorProvider,
      Provider<DisplayMetrics> metricsProvider) {
    // The mapper reads widthPixels from these metrics once, so later metrics changes need a new
    // instance.
    return new EditorialStreamMapper(
        remoteConfigProvider.get(), adGeneratorProvider.get(), metricsProvider.get());
  }

  public static EditorialStreamMapper_Factory create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<StreamAdGenerator> adGeneratorProvider,
      Provider<DisplayMetrics> metricsProvider) {
    return new EditorialStreamMapper_Factory(
        remoteConfigProvider, adGeneratorProvider, metricsProvider);
  }
}
