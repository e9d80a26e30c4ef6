/*
 * Renders the account settings layout and turns its clicks into controller calls.
 * updateLoggedInStatus swaps the login and register buttons for the logout button and status
 * labels depending on the session. It shows the Play subscription block, with its renewal period,
 * only when the user has one. A flag persisted in LocalPersistentStore limits the dual
 * subscription warning to a single showing until a logout clears it.
 * AccountSettingsViewImpl_ViewBinding fills the @BindView fields and wires the @OnClick methods.
 */
package uk.co.tellelio.android.settings.account.ui;

import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.settings.account.controller.AccountSettingsViewController;
import uk.co.tellelio.corelib.UserManager;

public class AccountSettingsViewImpl extends BaseActionBarView implements AccountSettingsView {
    private final AccountSettingsViewController controller;
    private final LocalPersistentStore prefs;
    @BindView(R.id.premium_login_status_txt)
    protected TextView loginStatus;
    @BindView(R.id.premium_login_subscription_inactive)
    protected TextView loginStatusInactive;
    @BindView(R.id.premium_login_btn)
    protected TextView loginButton;
    @BindView(R.id.premium_logout_btn)
    protected TextView logoutButton;
    @BindView(R.id.settings_register_btn)
    protected TextView registerButton;

    @BindView(R.id.premium_play_subscription_status_container)
    protected View playSubscriptionContainer;
    @BindView(R.id.premium_play_iap_period_txt)
    protected TextView playSubscriptionPeriod;
    @BindView(R.id.premium_manage_play_subscription)
    protected View playManageSubscription;

    /**
     * Both arguments come from AccountSettingsViewImpl_Factory. The controller is handed to the
     * base class as well as kept here for the click methods.
     */
    public AccountSettingsViewImpl(AccountSettingsViewController controller,
                                   LocalPersistentStore prefs) {
        super(controller);
        this.controller = controller;
        this.prefs = prefs;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_account_settings;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_premium;
    }

    @Override
    public void init(View rootView) {
        super.init(rootView);
        // After the base setup, replaces the up arrow with the back vector tinted black and turns
        // on home-as-up, so the toolbar home item reaches the activity's android.R.id.home case.
        setupBlankHomeActionBar();
        final VectorDrawableCompat indicator =
                VectorDrawableCompat.create(rootView.getResources(), R.drawable.ic_arrow_back, null);
        indicator.setTint(Color.BLACK);
        actionBar().setHomeAsUpIndicator(indicator);
        actionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void updateLoggedInStatus(UserManager user, RemoteConfig config) {
        if (user.isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            loginStatus.setVisibility(View.VISIBLE);
            // A logged-in user without a login subscription sees the inactive notice; a user with
            // one sees only the status label.
            loginStatusInactive.setVisibility(user.hasLoginSubscription() ? View.GONE : View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            loginStatus.setVisibility(View.GONE);
            loginStatusInactive.setVisibility(View.GONE);
        }

        // Checked separately from login, so the Play subscription block can show even when the
        // user is logged out.
        if (user.hasPlaySubscription()) {
            Timber.d("Has play!");
            playSubscriptionContainer.setVisibility(View.VISIBLE);
            // The renewal period text comes from remote config, looked up by the SKU of the user's
            // Play subscription.
            playSubscriptionPeriod.setText(config.getRenewalPeriod(user.playSubscriptionSku()));
            playManageSubscription.setVisibility(View.VISIBLE);
        } else {
            Timber.d("Doesn't have play!");
            playSubscriptionContainer.setVisibility(View.GONE);
            playManageSubscription.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDualSubscriptionMessage() {
        // Shows the modal only while the stored flag is false, then sets the flag. Repeated
        // resumes for a user with several subscriptions therefore show the warning only once.
        if (!prefs.getDualPaymentWarningShown()) {
            showModalErrorMsg(R.string.premium_dual_subs_title, R.string.premium_dual_subs_msg);
            prefs.setDualPaymentWarningShown(true);
        }
    }

    @Override
    public void showLogoutSuccessMessage(boolean wasPremium) {
        // Both messages use the error modal with the logout title; wasPremium changes only the
        // body text.
        showModalErrorMsg(R.string.logout_title,
                wasPremium ? R.string.premium_logout_msg :
                        R.string.logout_msg);
    }

    @OnClick(R.id.premium_manage_play_subscription)
    void onManageClick() {
        controller.onManagePlaySubscriptionSelected();
    }

    @OnClick(R.id.premium_login_btn)
    void onLoginClick() {
        controller.onLoginSelected();
    }

    @OnClick(R.id.premium_logout_btn)
    void onLogoutClick() {
        controller.onLogoutSelected();
        // Resets the warning flag after the controller logs out, so the dual subscription warning
        // can appear again after a later login.
        prefs.setDualPaymentWarningShown(false);
    }

    @OnClick(R.id.settings_register_btn)
    void onRegister() {
        controller.onRegisterSelected();
    }
}
