/*
 * Builds a NetworkStateDetector by passing the RemoteConfig from its provider to
 * NewsModule.provideNetworkStateDetector. The RemoteConfig is requested only inside get(), so
 * creating this factory does not touch it. Each call requests it again and rebuilds through the
 * module.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;

public final class NewsModule_ProvideNetworkStateDetectorFactory
    implements Factory<NetworkStateDetector> {
  private final NewsModule module;
  private final Provider<RemoteConfig> remoteConfigProvider;

  public NewsModule_ProvideNetworkStateDetectorFactory(
      NewsModule module, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public NetworkStateDetector get() {
    NetworkStateDetector provided =
        module.provideNetworkStateDetector(remoteConfigProvider.get());
    // A null detector ends injection with a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkStateDetector> create(
      NewsModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new NewsModule_ProvideNetworkStateDetectorFactory(module, remoteConfigProvider);
  }
}
