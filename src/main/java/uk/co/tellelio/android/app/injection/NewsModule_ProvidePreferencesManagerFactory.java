/*
 * Exposes the PreferencesManager interface by taking a PreferencesManagerImpl from its provider
 * and passing it to NewsModule.providePreferencesManager. Three other factories here take the same
 * PreferencesManagerImpl provider type, for ContentPrefs, GdprLocalStorage and UserManagerPrefs.
 * Whether all four end up on one object depends on the providers passed to create().
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.persistence.PreferencesManagerImpl;

public final class NewsModule_ProvidePreferencesManagerFactory
    implements Factory<PreferencesManager> {
  private final NewsModule module;
  private final Provider<PreferencesManagerImpl> preferencesManagerProvider;

  public NewsModule_ProvidePreferencesManagerFactory(
      NewsModule module, Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PreferencesManager get() {
    PreferencesManager provided =
        module.providePreferencesManager(preferencesManagerProvider.get());
    // A null result throws a NullPointerException rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreferencesManager> create(
      NewsModule module, Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    return new NewsModule_ProvidePreferencesManagerFactory(module, preferencesManagerProvider);
  }
}
