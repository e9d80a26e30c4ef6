/*
 * Supplies the screen's objects to the subcomponent. The activity passed in at construction
 * doubles as the view controller, and the concrete AccountSettingsViewImpl is exposed under the
 * AccountSettingsView interface.
 */
package uk.co.tellelio.android.settings.account.injection;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.settings.account.controller.AccountSettingsActivity;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsViewController;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsView;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsViewImpl;

/**
 * Account settings screen module.
 * Provides account settings screen objects.
 */
@Module
public class AccountSettingsModule {
    /**
     * Held for the module's whole life. Because it is returned as the controller, the view calls
     * back into the same activity that is being injected.
     */
    private AccountSettingsActivity activity;

    public AccountSettingsModule(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Provides
    AccountSettingsViewController provideAccountSettingsViewController() {
        return activity;
    }

    /**
     * Dagger builds AccountSettingsViewImpl, which itself needs this module's controller, and this
     * method returns it under the interface type.
     */
    @Provides
    AccountSettingsView provideAccountSettingsView(AccountSettingsViewImpl premiumView) {
        return premiumView;
    }
}
