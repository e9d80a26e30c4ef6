/*
 * Dagger factory for the AccountSettingsView binding. Each get() first obtains an
 * AccountSettingsViewImpl from its provider, passes it through the module method, and rejects a
 * null result with the given message.
 */
package uk.co.tellelio.android.settings.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.tellelio.android.settings.account.ui.AccountSettingsView;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsViewImpl;

public final class AccountSettingsModule_ProvideAccountSettingsViewFactory implements Factory<AccountSettingsView> {
  private final AccountSettingsModule module;

  /**
   * Asked once per get(), before the module method runs, so the concrete view is resolved only
   * when the interface is requested.
   */
  private final Provider<AccountSettingsViewImpl> premiumViewProvider;

  public AccountSettingsModule_ProvideAccountSettingsViewFactory(AccountSettingsModule module, Provider<AccountSettingsViewImpl> premiumViewProvider) {  
    this.module = module;
    this.premiumViewProvider = premiumViewProvider;
  }

  @Override
  public AccountSettingsView get() {  
    return Preconditions.checkNotNull(
        module.provideAccountSettingsView(premiumViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; nothing is resolved until get() is called.
   */
  public static Factory<AccountSettingsView> create(AccountSettingsModule module, Provider<AccountSettingsViewImpl> premiumViewProvider) {  
    return new AccountSettingsModule_ProvideAccountSettingsViewFactory(module, premiumViewProvider);
  }
}
