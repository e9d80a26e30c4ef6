/*
 * Builds a NetworkStateDetector for the injection graph from a Context, a RemoteConfig and an
 * RxSchedulers, each taken from its own Provider. The constructor, or create(), stores the module
 * and the three providers. get() hands them to provideInstance, which resolves each provider once
 * and passes the values to the proxy. The proxy calls the module and throws a NullPointerException
 * if it returns null. Nothing is cached here, so every get() resolves all three providers again
 * and asks the module for a fresh result.
 */
package uk.co.tellelio.android.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.NetworkStateDetector;

public final class NewsModule_ProvideNetworkStateDetector$news_app_releaseFactory implements Factory<NetworkStateDetector> {
  private final NewsModule module;

  /**
   * Providers are held rather than values, so these dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public NewsModule_ProvideNetworkStateDetector$news_app_releaseFactory(NewsModule module,
      Provider<Context> contextProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NetworkStateDetector get() {
    return provideInstance(module, contextProvider, remoteConfigProvider, schedulersProvider);
  }

  public static NetworkStateDetector provideInstance(NewsModule module,
      Provider<Context> contextProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RxSchedulers> schedulersProvider) {
    // Java evaluates arguments left to right, so the context is resolved first, then remote
    // config, then schedulers; if one provider throws, the later ones are never called.
    return proxyProvideNetworkStateDetector$news_app_release(module, contextProvider.get(), remoteConfigProvider.get(), schedulersProvider.get());
  }

  public static NewsModule_ProvideNetworkStateDetector$news_app_releaseFactory create(
      NewsModule module, Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RxSchedulers> schedulersProvider) {
    return new NewsModule_ProvideNetworkStateDetector$news_app_releaseFactory(module, contextProvider, remoteConfigProvider, schedulersProvider);
  }

  public static NetworkStateDetector proxyProvideNetworkStateDetector$news_app_release(
      NewsModule instance, Context context, RemoteConfig remoteConfig,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideNetworkStateDetector$news_app_release(context, remoteConfig, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
