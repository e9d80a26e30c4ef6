/*
 * Assembles a StreamAdGenerator from five dependencies (display metrics, remote config, GDPR local
 * storage, a network state detector and a user manager), each held as its own Provider. get()
 * passes the module and every provider to provideInstance. provideInstance resolves each provider
 * once and hands the five values to the proxy, which calls NewsModule's ad generator method. A
 * null return becomes a NullPointerException with the shown message. No instance is cached, so
 * each get() resolves all five providers again.
 */
package uk.co.tellelio.android.app.injection;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.UserManager;

public final class NewsModule_ProvideStreamAdGeneratorFactory implements Factory<StreamAdGenerator> {
  private final NewsModule module;

  /**
   * The five providers are stored unresolved, so none of these dependencies is created until get()
   * runs.
   */
  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<GdprLocalStorage> gdprSettingsProvider;

  /**
   * Supplies the same NetworkStateDetector type that the network detector factory in this package
   * produces.
   */
  private final Provider<NetworkStateDetector> networkDetectorProvider;

  private final Provider<UserManager> userManagerProvider;

  public NewsModule_ProvideStreamAdGeneratorFactory(NewsModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.displayMetricsProvider = displayMetricsProvider;
    this.configProvider = configProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public StreamAdGenerator get() {
    return provideInstance(module, displayMetricsProvider, configProvider, gdprSettingsProvider, networkDetectorProvider, userManagerProvider);
  }

  public static StreamAdGenerator provideInstance(NewsModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    // Providers are resolved left to right: display metrics first, then config, GDPR storage,
    // network detector and user manager. If any one throws, the ones after it are not called and
    // no generator is built.
    return proxyProvideStreamAdGenerator(module, displayMetricsProvider.get(), configProvider.get(), gdprSettingsProvider.get(), networkDetectorProvider.get(), userManagerProvider.get());
  }

  /**
   * Static builder that takes the same six arguments as the constructor, in the same order;
   * swapping two providers of the same generic shape would fail to compile only if their types
   * differ.
   */
  public static NewsModule_ProvideStreamAdGeneratorFactory create(NewsModule module,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<RemoteConfig> configProvider,
      Provider<GdprLocalStorage> gdprSettingsProvider,
      Provider<NetworkStateDetector> networkDetectorProvider,
      Provider<UserManager> userManagerProvider) {
    return new NewsModule_ProvideStreamAdGeneratorFactory(module, displayMetricsProvider, configProvider, gdprSettingsProvider, networkDetectorProvider, userManagerProvider);
  }

  /**
   * Entry point for callers that already hold resolved values; it skips the providers and calls
   * the module directly.
   */
  public static StreamAdGenerator proxyProvideStreamAdGenerator(NewsModule instance,
      DisplayMetrics displayMetrics, RemoteConfig remoteConfig, GdprLocalStorage gdprLocalStorage,
      NetworkStateDetector networkStateDetector, UserManager userManager) {
    return Preconditions.checkNotNull(instance.provideStreamAdGenerator(displayMetrics, remoteConfig, gdprLocalStorage, networkStateDetector, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
