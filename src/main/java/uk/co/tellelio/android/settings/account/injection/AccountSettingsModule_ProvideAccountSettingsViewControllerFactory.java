/*
 * Dagger factory for the view controller binding. It returns whatever the module provides and
 * fails with the given message if that is null, because the binding is not marked @Nullable.
 */
package uk.co.tellelio.android.settings.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.tellelio.android.settings.account.controller.AccountSettingsViewController;

public final class AccountSettingsModule_ProvideAccountSettingsViewControllerFactory implements Factory<AccountSettingsViewController> {
  private final AccountSettingsModule module;

  public AccountSettingsModule_ProvideAccountSettingsViewControllerFactory(AccountSettingsModule module) {  
    this.module = module;
  }

  @Override
  public AccountSettingsViewController get() {  
    return Preconditions.checkNotNull(
        module.provideAccountSettingsViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory. Each get() asks the module again, so every call returns the
   * activity that the module holds.
   */
  public static Factory<AccountSettingsViewController> create(AccountSettingsModule module) {  
    return new AccountSettingsModule_ProvideAccountSettingsViewControllerFactory(module);
  }
}
