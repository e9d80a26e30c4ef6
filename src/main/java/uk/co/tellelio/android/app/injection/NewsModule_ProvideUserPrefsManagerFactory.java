/*
 * Produces UserManagerPrefs by asking its provider for a PreferencesManagerImpl and passing it to
 * NewsModule.provideUserPrefsManager. The provider is asked on every get(), never at construction,
 * and no result is kept. Repeated calls may therefore yield distinct objects unless the provider
 * or the module reuses one.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.PreferencesManagerImpl;
import uk.co.tellelio.corelib.UserManagerPrefs;

public final class NewsModule_ProvideUserPrefsManagerFactory
    implements Factory<UserManagerPrefs> {
  private final NewsModule module;
  private final Provider<PreferencesManagerImpl> preferencesManagerProvider;

  public NewsModule_ProvideUserPrefsManagerFactory(
      NewsModule module, Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public UserManagerPrefs get() {
    UserManagerPrefs provided =
        module.provideUserPrefsManager(preferencesManagerProvider.get());
    // A null from the module throws a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserManagerPrefs> create(
      NewsModule module,
      Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    return new NewsModule_ProvideUserPrefsManagerFactory(
        module, preferencesManagerProvider);
  }
}
