/*
 * Turns a PreferencesManagerImpl into ContentPrefs: get() takes the concrete preferences manager
 * from its provider and hands it to NewsModule.provideContentPrefsManager, which yields the
 * ContentPrefs. This class asks the provider for a value on each call, so whether one
 * PreferencesManagerImpl backs other preference types depends on that provider.
 */
package uk.co.tellelio.android.app.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.content.ContentPrefs;
import uk.co.tellelio.android.app.persistence.PreferencesManagerImpl;

public final class NewsModule_ProvideContentPrefsManagerFactory implements Factory<ContentPrefs> {
  private final NewsModule module;
  private final Provider<PreferencesManagerImpl> preferencesManagerProvider;

  public NewsModule_ProvideContentPrefsManagerFactory(
      NewsModule module,
      Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ContentPrefs get() {
    ContentPrefs provided =
        module.provideContentPrefsManager(preferencesManagerProvider.get());
    // A null ContentPrefs stops injection here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentPrefs> create(
      NewsModule module,
      Provider<PreferencesManagerImpl> preferencesManagerProvider) {
    return new NewsModule_ProvideContentPrefsManagerFactory(
        module, preferencesManagerProvider);
  }
}
