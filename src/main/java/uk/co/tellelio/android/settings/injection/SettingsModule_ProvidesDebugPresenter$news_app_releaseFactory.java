/*
 * Factory for the debug settings presenter: the constructor keeps the module and a provider of
 * SettingsDebugPresenter, and each get call resolves that provider before handing the result to
 * the module's provides method. Resolution happens on every get, not at construction, so nothing
 * is looked up until the first get.
 */
package uk.co.tellelio.android.settings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.debug.SettingsDebugContract;
import uk.co.tellelio.android.settings.debug.SettingsDebugPresenter;

public final class SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory
    implements Factory<SettingsDebugContract.Presenter> {
  private final SettingsModule module;

  private final Provider<SettingsDebugPresenter> implProvider;

  public SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory(
      SettingsModule module,
      Provider<SettingsDebugPresenter> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SettingsDebugContract.Presenter get() {
    return provideInstance(module, implProvider);
  }

  public static SettingsDebugContract.Presenter provideInstance(SettingsModule module,
                                                                Provider<SettingsDebugPresenter> implProvider) {
    // The provider is resolved first; if it fails, the module method is never called.
    return proxyProvidesDebugPresenter$news_app_release(module, implProvider.get());
  }

  public static SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory create(
      SettingsModule module,
      Provider<SettingsDebugPresenter> implProvider) {
    return new SettingsModule_ProvidesDebugPresenter$news_app_releaseFactory(module, implProvider);
  }

  public static SettingsDebugContract.Presenter proxyProvidesDebugPresenter$news_app_release(SettingsModule module,
                                                                                             SettingsDebugPresenter impl) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNull(module.providesDebugPresenter$news_app_release(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
