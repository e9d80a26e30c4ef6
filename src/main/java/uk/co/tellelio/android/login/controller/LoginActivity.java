/*
 * Runs the sign-in screen, taking either email and password or a TS number and postcode from the
 * injected LoginView and passing them to UserManager. Before each call, the matching attempt flag
 * is set so the shared loginListener can choose the right invalid-credentials message. A
 * successful login with entitlements, or dismissing the entitlements error, sets RESULT_OK and
 * finishes. onStop cancels any pending login call and the loading indicator.
 */
package uk.co.tellelio.android.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;

import javax.inject.Inject;

import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.login.injection.LoginModule;
import uk.co.tellelio.android.login.ui.LoginView;
import uk.co.tellelio.corelib.UserManager;

public class LoginActivity extends BaseActivity implements LoginViewController {

    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables can be loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject UserManager user;

    @Inject LoginView view;

    @Inject RemoteConfig config;

    /**
     * At most one flag is true after an attempt; while both are false, an invalid-credentials
     * callback shows the generic error.
     */
    private boolean isEmailLogin = false;
    private boolean isTsNumberLogin = false;

    private final UserManager.LoginListener loginListener = new UserManager.LoginListener() {
        @Override public void onGenericLoginError() {
            view.showGenericLoginError();
        }

        @Override public void onInvalidUserNameAndPassword() {
            if (isEmailLogin) {
                view.showInvalidUsernameAndPasswordError();
            } else if(isTsNumberLogin){
                view.showInvalidTSNumberAndPostcodeError();
            } else {
                view.showGenericLoginError();
            }
        }

        // A valid login without entitlements keeps the user on this screen with an error, and
        // finishing waits for onDismissEntitlementsError.
        @Override public void onLoginSuccessful(boolean userHasEntitlements) {
            if (userHasEntitlements) {
                finishLogin();
            } else {
                view.showEntitlementsError();
            }
        }

    };

    private void finishLogin() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses startActivity, not startActivityForResult, so no caller receives the RESULT_OK set in
     * finishLogin on this path.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override protected BaseView getBaseView() {
        return view;
    }

    @Override protected void initComponent() {
        // Extends the application component with a LoginModule built from this activity and then
        // injects the fields.
        NewsApp.getApp().getComponent().plus(new LoginModule(this, this)).inject(this);
    }

    @Override public void onDismissEntitlementsError() {
        finishLogin();
    }

    @Override public void onEmailLoginAttempt(String email, String password) {
        isEmailLogin = true;
        isTsNumberLogin = false;
        view.showLoading();
        user.loginViaEmail(email, password, loginListener);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        // Returns true for every item, so even unmatched items count as handled.
        return true;
    }

    @Override protected void onStart() {
        super.onStart();
        new AnalyticsTracker()
                .sendStateToAdobe("Login")
                .sendStateToLocalytics("Login");
    }

    @Override protected void onStop() {
        super.onStop();
        // Leaving the screen cancels the login call in progress and clears the loading state, so a
        // later attempt starts fresh.
        user.cancel();
        view.cancelLoading();
    }

    @Override public void onTSLoginAttempt(String number, String postCode) {
        isEmailLogin = false;
        isTsNumberLogin = true;
        view.showLoading();
        user.loginViaTSNumber(number, postCode, loginListener);
    }

    @Override public void showForgotPasswordHelp() {
        // The reset URL comes from remote config and opens in whichever app handles ACTION_VIEW
        // for it.
        String resetPasswordUrl = config.settingsResetPasswordUrl();
        Intent resetPasswordIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resetPasswordUrl));
        startActivity(resetPasswordIntent);
    }
}
