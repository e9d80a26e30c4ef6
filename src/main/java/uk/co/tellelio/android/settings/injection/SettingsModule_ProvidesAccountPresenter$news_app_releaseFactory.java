/*
 * Factory that produces the account settings presenter for the dependency graph. Each get call
 * asks implProvider for a SettingsAccountPresenter and passes it to the module's provides method,
 * which returns it as the contract type; whether the object is shared depends on that provider.
 * The static create and provideInstance methods let callers build the factory or use its logic
 * without an instance.
 */
package uk.co.tellelio.android.settings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.account.SettingsAccountContract;
import uk.co.tellelio.android.settings.account.SettingsAccountPresenter;

public final class SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory
    implements Factory<SettingsAccountContract.Presenter> {
  private final SettingsModule module;

  private final Provider<SettingsAccountPresenter> implProvider;

  public SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory(
      SettingsModule module,
      Provider<SettingsAccountPresenter> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SettingsAccountContract.Presenter get() {
    return provideInstance(module, implProvider);
  }

  public static SettingsAccountContract.Presenter provideInstance(SettingsModule module,
                                                                  Provider<SettingsAccountPresenter> implProvider) {
    return proxyProvidesAccountPresenter$news_app_release(module, implProvider.get());
  }

  public static SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory create(
      SettingsModule module,
      Provider<SettingsAccountPresenter> implProvider) {
    return new SettingsModule_ProvidesAccountPresenter$news_app_releaseFactory(module, implProvider);
  }

  public static SettingsAccountContract.Presenter proxyProvidesAccountPresenter$news_app_release(SettingsModule module,
                                                                                                SettingsAccountPresenter impl) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so consumers never receive a null presenter.
    return Preconditions.checkNotNull(module.providesAccountPresenter$news_app_release(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
