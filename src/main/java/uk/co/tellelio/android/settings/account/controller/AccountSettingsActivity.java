/*
 * Runs the account settings screen. It injects its view, user manager and remote config through a
 * subcomponent, then handles the login, register, logout and Play subscription choices that the
 * view forwards. Each resume and each logout re-reads the user's state through updateLoginState,
 * so the view's buttons and messages follow the current session. Login and register hand off to
 * LoginRegisterActivity with the source tag "settings". Managing a subscription opens the app's
 * store page, and only through the Play Store app.
 */
package uk.co.tellelio.android.settings.account.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;

import java.util.List;

import javax.inject.Inject;

import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;
import uk.co.tellelio.android.settings.account.injection.AccountSettingsModule;
import uk.co.tellelio.android.settings.account.ui.AccountSettingsView;
import uk.co.tellelio.android.settings.analytics.SettingsAnalytics;
import uk.co.tellelio.corelib.UserManager;

public class AccountSettingsActivity extends BaseActivity implements AccountSettingsViewController {
    @Inject
    AccountSettingsView view;
    @Inject
    UserManager user;
    @Inject
    RemoteConfig config;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSettingsActivity.class));
    }

    @Override
    protected BaseView getBaseView() {
        return view;
    }

    @Override
    protected void initComponent() {
        // Builds a subcomponent from the app component, with a module holding this activity, then
        // fills the @Inject fields. The view, user and config fields are set only by this call.
        NewsApp.getApp().getComponent()
                .plus(new AccountSettingsModule(this))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up a login or registration finished in LoginRegisterActivity once
        // the user comes back to this screen.
        updateLoginState();
    }

    @Override
    public void onLoginSelected() {
        LoginRegisterActivity.launchLoginFromActivity(this, "settings");
    }

    @Override
    public void onRegisterSelected() {
        LoginRegisterActivity.launchRegistrationFromActivity(this, "settings");
    }

    @Override
    public void onLogoutSelected() {
        // Premium status is read before userLogout so that the logout message reflects the state
        // the user had while signed in.
        boolean wasPremium = user.hasPremium();

        user.userLogout();
        view.showLogoutSuccessMessage(wasPremium);
        updateLoginState();
    }

    @Override
    public void onManagePlaySubscriptionSelected() {
        String packageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // Open the app's page directly in the Play Store app, if installed
        for (ResolveInfo resolveInfo : list) {
            // Only a resolver from the Play Store package is used. If none matches, the loop ends
            // and no activity starts.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // The explicit component targets the store app. The flags reset its task if needed
                // and clear activities above the target, so the details page comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item behaves like back. Every item, handled or not, is reported as
        // consumed because the method returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
            default:
                break;
        }
        return true;
    }

    /**
     * Pushes the current user and config to the view. It also asks for the dual subscription
     * warning when the user holds more than one subscription; the view decides whether that
     * warning was already shown.
     */
    private void updateLoginState() {
        view.updateLoggedInStatus(user, config);
        if (user.hasMultipleSubscriptions()) {
            view.showDualSubscriptionMessage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records an analytics visit to the account page each time the activity becomes visible.
        SettingsAnalytics.trackAccountPage();
    }
}
