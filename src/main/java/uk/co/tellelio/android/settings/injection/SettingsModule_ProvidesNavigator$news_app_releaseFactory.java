/*
 * Factory for the settings navigator: get and the static provideInstance both end in the module's
 * providesNavigator method, which needs no arguments, and the result passes through a null check.
 * Nothing is cached here, so each get returns whatever the module method returns on that call.
 */
package uk.co.tellelio.android.settings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.MainSettingsContract;

public final class SettingsModule_ProvidesNavigator$news_app_releaseFactory
    implements Factory<MainSettingsContract.Navigator> {
  private final SettingsModule module;

  public SettingsModule_ProvidesNavigator$news_app_releaseFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public MainSettingsContract.Navigator get() {
    return provideInstance(module);
  }

  public static MainSettingsContract.Navigator provideInstance(SettingsModule module) {
    return proxyProvidesNavigator$news_app_release(module);
  }

  public static SettingsModule_ProvidesNavigator$news_app_releaseFactory create(
      SettingsModule module) {
    return new SettingsModule_ProvidesNavigator$news_app_releaseFactory(module);
  }

  public static MainSettingsContract.Navigator proxyProvidesNavigator$news_app_release(SettingsModule module) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(module.providesNavigator$news_app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
