/*
 * Factory for the acknowledgements presenter: get goes through provideInstance to the module's
 * providesAckPresenter method, which takes no arguments, so every dependency of the result is
 * chosen inside the module.
 */
package uk.co.tellelio.android.settings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.acknowledgements.SettingsAckContract;

public final class SettingsModule_ProvidesAckPresenter$news_app_releaseFactory
    implements Factory<SettingsAckContract.Presenter> {
  private final SettingsModule module;

  public SettingsModule_ProvidesAckPresenter$news_app_releaseFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsAckContract.Presenter get() {
    return provideInstance(module);
  }

  public static SettingsAckContract.Presenter provideInstance(SettingsModule module) {
    return proxyProvidesAckPresenter$news_app_release(module);
  }

  public static SettingsModule_ProvidesAckPresenter$news_app_releaseFactory create(
      SettingsModule module) {
    return new SettingsModule_ProvidesAckPresenter$news_app_releaseFactory(module);
  }

  public static SettingsAckContract.Presenter proxyProvidesAckPresenter$news_app_release(SettingsModule module) {
    // A null from the module method raises a NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(module.providesAckPresenter$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
