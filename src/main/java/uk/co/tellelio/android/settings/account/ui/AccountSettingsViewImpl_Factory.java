/*
 * Dagger factory that builds a new AccountSettingsViewImpl on every get(). It pulls the controller
 * and the persistent store from their providers at that moment.
 */
package uk.co.tellelio.android.settings.account.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsViewController;

public final class AccountSettingsViewImpl_Factory implements Factory<AccountSettingsViewImpl> {
  private final Provider<AccountSettingsViewController> viewControllerProvider;

  private final Provider<LocalPersistentStore> prefsProvider;

  public AccountSettingsViewImpl_Factory(Provider<AccountSettingsViewController> viewControllerProvider, Provider<LocalPersistentStore> prefsProvider) {  
    this.viewControllerProvider = viewControllerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AccountSettingsViewImpl get() {  
    // Providers are read in constructor argument order, controller first and then prefs, on each
    // call.
    return new AccountSettingsViewImpl(viewControllerProvider.get(), prefsProvider.get());
  }

  /**
   * Stores the providers without calling them, so the dependencies are resolved only when get()
   * runs.
   */
  public static Factory<AccountSettingsViewImpl> create(Provider<AccountSettingsViewController> viewControllerProvider, Provider<LocalPersistentStore> prefsProvider) {  
    return new AccountSettingsViewImpl_Factory(viewControllerProvider, prefsProvider);
  }
}
