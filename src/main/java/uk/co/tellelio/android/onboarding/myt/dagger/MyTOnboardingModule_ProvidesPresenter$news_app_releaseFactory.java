/*
 * Supplies the welcome-screen presenter to Dagger. Each get() call reads a RemoteConfig from the
 * provider and passes it to the module's provides method. Nothing is cached here, so every call
 * returns whatever the module builds for the config at that moment.
 */
package uk.co.tellelio.android.onboarding.myt.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphContract;

public final class MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory
    implements Factory<WelcomeToMyTelegraphContract.Presenter> {
  private final MyTOnboardingModule module;

  /**
   * A Provider rather than a config instance, so the config is fetched again on each get().
   */
  private final javax.inject.Provider<RemoteConfig> configProvider;

  public MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory(
      MyTOnboardingModule module,
      javax.inject.Provider<RemoteConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public WelcomeToMyTelegraphContract.Presenter get() {
    return provideInstance(module, configProvider);
  }

  public static WelcomeToMyTelegraphContract.Presenter provideInstance(
      MyTOnboardingModule module, javax.inject.Provider<RemoteConfig> configProvider) {
    return proxyProvidesPresenter$news_app_release(module, configProvider.get());
  }

  public static MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory create(
      MyTOnboardingModule module,
      javax.inject.Provider<RemoteConfig> configProvider) {
    return new MyTOnboardingModule_ProvidesPresenter$news_app_releaseFactory(module, configProvider);
  }

  public static WelcomeToMyTelegraphContract.Presenter proxyProvidesPresenter$news_app_release(
      MyTOnboardingModule instance, RemoteConfig config) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.providesPresenter$news_app_release(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
