/*
 * Dagger subcomponent that injects the account settings activity with bindings from
 * AccountSettingsModule. The activity creates it by calling plus() on the app component.
 */
package uk.co.tellelio.android.settings.account.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.settings.account.controller.AccountSettingsActivity;

@Subcomponent(modules = AccountSettingsModule.class)
public interface AccountSettingsComponent {
    void inject(AccountSettingsActivity premiumActivity);
}
