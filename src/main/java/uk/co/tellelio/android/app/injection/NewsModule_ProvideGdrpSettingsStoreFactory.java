/*
 * Builds a GdprLocalStorage from a PreferencesManagerImpl: get() asks its provider for the
 * preferences manager and hands it to NewsModule.provideGdrpSettingsStore. The same provider type
 * also feeds the ContentPrefs, PreferencesManager and UserManagerPrefs factories, so whether they
 * share one object depends on the provider each is given.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.PreferencesManagerImpl;
import uk.co.tellelio.android.app.ui.privacy.GdprLocalStorage;

public final class NewsModule_ProvideGdrpSettingsStoreFactory
    implements Factory<GdprLocalStorage> {
  private final NewsModule module;
  private final Provider<PreferencesManagerImpl> preferencesManagerProvider;

  public NewsModule_ProvideGdrpSettingsStoreFactory(
      NewsModule module, Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public GdprLocalStorage get() {
    GdprLocalStorage provided =
        module.provideGdrpSettingsStore(preferencesManagerProvider.get());
    // A null store aborts with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GdprLocalStorage> create(
      NewsModule module,
      Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    return new NewsModule_ProvideGdrpSettingsStoreFactory(
        module, preferencesManagerProvider);
  }
}
