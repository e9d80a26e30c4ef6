/*
 * Factory for the settings menu presenter, which is built from three dependencies: remote config,
 * the user manager's persistent store and the telephony manager. Each arrives through its own
 * provider held in a field, and every get call resolves all three in that order before the
 * module's providesMenuPresenter method combines them. A null result from the module becomes a
 * NullPointerException.
 */
package uk.co.tellelio.android.settings.injection;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.settings.menu.SettingsMenuContract;
import uk.co.tellelio.corelib.UserManagerPersistentStore;

public final class SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory
    implements Factory<SettingsMenuContract.Presenter> {
  private final SettingsModule module;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<UserManagerPersistentStore> localStoreProvider;

  private final Provider<TelephonyManager> telephonyProvider;

  public SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory(
      SettingsModule module,
      Provider<RemoteConfig> configProvider,
      Provider<UserManagerPersistentStore> localStoreProvider,
      Provider<TelephonyManager> telephonyProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.localStoreProvider = localStoreProvider;
    this.telephonyProvider = telephonyProvider;
  }

  @Override
  public SettingsMenuContract.Presenter get() {
    return provideInstance(module, configProvider, localStoreProvider, telephonyProvider);
  }

  /**
   * Static form for a caller that holds the providers but no factory instance; it resolves the
   * providers itself, so the same three arguments reach the module whichever entry point is used.
   */
  public static SettingsMenuContract.Presenter provideInstance(SettingsModule module,
                                                               Provider<RemoteConfig> configProvider,
                                                               Provider<UserManagerPersistentStore> localStoreProvider,
                                                               Provider<TelephonyManager> telephonyProvider) {
    return proxyProvidesMenuPresenter$news_app_release(module, configProvider.get(), localStoreProvider.get(), telephonyProvider.get());
  }

  public static SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory create(
      SettingsModule module,
      Provider<RemoteConfig> configProvider,
      Provider<UserManagerPersistentStore> localStoreProvider,
      Provider<TelephonyManager> telephonyProvider) {
    return new SettingsModule_ProvidesMenuPresenter$news_app_releaseFactory(module, configProvider, localStoreProvider, telephonyProvider);
  }

  public static SettingsMenuContract.Presenter proxyProvidesMenuPresenter$news_app_release(
      SettingsModule instance, RemoteConfig config, UserManagerPersistentStore localStore,
      TelephonyManager telephonyManager) {
    // The module receives the resolved values, not the providers, so it cannot defer or repeat
    // their lookup.
    return Preconditions.checkNotNull(instance.providesMenuPresenter$news_app_release(config, localStore, telephonyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
