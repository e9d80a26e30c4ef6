/*
 * Base screen for the login and registration flow. Login and register fragments are stacked in one
 * container with slide animations. Credential logins and account creation go through UserManager,
 * and LoginRegistrationAnalytics records the results. The last registration source is kept so that
 * later skip and completion events can report it. Subclasses supply the masthead layout, the style
 * override and component setup. onCreate depends on setup filling userManager, config and prefs
 * before analytics is built.
 */
package uk.co.tellelio.android.app.ui.loginUI.controller;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.loginUI.analytics.LoginRegistrationAnalytics;
import uk.co.tellelio.android.app.ui.loginUI.ui.LoginFrameView;
import uk.co.tellelio.android.app.ui.loginUI.ui.LoginFrameViewImpl;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignUpRegisterFragment;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignUpRegisterViewListener;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignupLoginFragment;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignupLoginViewListener;
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity;
import uk.co.tellelio.corelib.UserManager;

public abstract class LoginBaseActivity extends BaseActivity implements LoginBaseController {

    /**
     * This field, config and prefs are package-private so that LoginBaseActivity_MembersInjector
     * can assign them.
     */
    UserManager userManager;
    private String source;
    private LoginRegistrationAnalytics analytics;
    private LoginFrameView rootView;

    RemoteConfig config;

    PreferencesManager prefs;

    /**
     * The fragment at the top of the onboarding container, or null if none has been added.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentById(R.id.frame_onboarding_fragment_container);
    }

    @Override
    public void cancelSignupRegistration() {

        // Records a skip only when the register screen is on top. Cancelling from the login screen
        // sends nothing.
        if (getCurrentFragment() instanceof SignUpRegisterFragment) {
            onRegistrationSkipped();
        }
    }

    @Override
    protected final BaseView getBaseView() {
        return rootView();
    }

    protected abstract FragmentStyleOverride getStyleOverride();

    @Override
    protected abstract void initComponent();

    @Override
    public void launchLoginFragment(final String source) {
        launchLoginFragment(source, null);
    }

    @Override
    public void launchLoginFragment(final String source, String emailAddress) {
        // A null source keeps the one from an earlier launch, so the login screen reached from
        // registration still reports the original source.
        if (source != null) this.source = source;
        SignupLoginFragment loginFragment = SignupLoginFragment.newInstance(mastheadLayout(), getStyleOverride());
        // The four animations are enter, exit, pop enter and pop exit. add() is used instead of
        // replace(), so the screen underneath stays in the container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(getFragmentSlideInAnimation(),
                        getFragmentSlideOutAnimation(),
                        getFragmentSlideInAnimation(),
                        getFragmentSlideOutAnimation())

                .add(R.id.frame_onboarding_fragment_container, loginFragment, SignupLoginFragment.TAG)
                .addToBackStack(SignupLoginFragment.TAG);

        ft.commit();
        // Runs right after commit(), which executes asynchronously, so the email is handed to the
        // fragment instance rather than to a created view.
        if (emailAddress != null) loginFragment.setEmailAddress(emailAddress);
        analytics.loginPageViewed();
    }

    public void launchRegisterFragment(final String source, String wallType) {
        // Unlike launchLoginFragment, this overwrites source even when the value is null.
        this.source = source;
        SignUpRegisterFragment regFragment = SignUpRegisterFragment.newInstance(mastheadLayout(), getStyleOverride());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(getFragmentSlideInAnimation(),
                        getFragmentSlideOutAnimation(),
                        getFragmentSlideInAnimation(),
                        getFragmentSlideOutAnimation())
                .add(R.id.frame_onboarding_fragment_container, regFragment, SignUpRegisterFragment.TAG)
                .addToBackStack(SignUpRegisterFragment.TAG);

        ft.commit();
        analytics.registrationPageViewed(source, wallType);
    }

    @Override
    public void loginWithEmail(String email, String password, final SignupLoginViewListener loginView) {
        userManager.loginViaEmail(email, password, new LoginListener(loginView));
    }

    @Override
    public void loginWithTsNumber(String tsNumber, String password, final SignupLoginViewListener loginView) {
        userManager.loginViaTSNumber(tsNumber, password, new LoginListener(loginView));
    }

    protected abstract int mastheadLayout();

    @Override
    public void onBackPressed() {
        // manually call onResume() on the fragment below the last back stack position
        FragmentManager fm = getSupportFragmentManager();
        // With add(), the fragment underneath never left the resumed state, so popping would not
        // call its onResume again. When the count is 1 or less, only the default back handling runs.
        int count = fm.getBackStackEntryCount();
        // With three back-stack entries, index 1 is resumed, which is the fragment that becomes
        // visible after the pop.
        int newFragPosition = count - 2;

        if (newFragPosition >= 0) {
            fm.getFragments().get(newFragPosition).onResume();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The root view and component setup must exist before super.onCreate, which may call
        // getBaseView.
        rootView = new LoginFrameViewImpl(this);
        initComponent();

        super.onCreate(bundle);
        // Built last because it needs prefs, which component setup fills.
        analytics = new LoginRegistrationAnalytics(this, prefs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button counts as skipping registration and closes without an animation.
                // Every item returns true, so no menu selection goes on to further handling.
                onRegistrationSkipped();
                closeActivity(false);
                break;
        }
        return true;
    }

    public final void onRegistrationSkipped() {
        analytics.registrationSkipped(source);
    }

    @Override
    public void registerNewUser(String email, String password, String firstName, String lastName, boolean allowsMarketing, final SignUpRegisterViewListener signUpView) {
        if (!isOnline()) {
            // When offline, the view gets error code 28 without a network call, and no
            // registration error is reported to analytics.
            signUpView.onRegistrationFailed(28);
            return;
        }

        userManager.registerAccount(email, password, firstName, lastName, allowsMarketing, source,
                new UserManager.RegistrationListener() {
                    @Override
                    public void onRegistrationError(int errorType) {
                        // The view turns the error type into a message, and that same message is
                        // what analytics records.
                        String errorMessage = signUpView.onRegistrationFailed(errorType);
                        analytics.registrationError(errorMessage);
                    }

                    @Override
                    public void onRegistrationSuccess() {
                        analytics.registrationComplete(source);
                        // Tells the view whether registration also left the user signed in.
                        signUpView.onRegistrationComplete(userManager.isLoggedIn());
                    }
                });
    }

    public final LoginFrameView rootView() {
        return rootView;
    }

    @Override
    public final void showPrivacyPolicy() {
        PrivacyPolicyActivity.Companion.launch(this, 0, false);
    }

    @Override
    public final void showTermsAndConditions() {
        final CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build();
        // Opens the terms URL from remote config in a Custom Tab that shows the page title.
        tabsIntent.launchUrl(this, Uri.parse(config.settingsTermsUrl()));
    }

    /**
     * Colours and a register-to-login link flag, passed to both fragment factories.
     */
    public interface FragmentStyleOverride {
        int selectedBgColour();

        boolean showRegisterGoToLoginLink();

        int unselectedBgColour();
    }

    /**
     * Adapts UserManager login callbacks to the view listener and records successful logins in
     * analytics.
     */
    private class LoginListener implements UserManager.LoginListener {

        private final SignupLoginViewListener loginView;

        LoginListener(SignupLoginViewListener loginView) {
            this.loginView = loginView;
        }

        @Override
        public void onGenericLoginError() {
            loginView.onLoginGeneralFailure();
        }

        @Override
        public void onInvalidUserNameAndPassword() {
            loginView.onLoginInvalidCredentials();
        }

        @Override
        public void onLoginSuccessful(boolean showPaywall) {
            analytics.loginSucceeded();
            loginView.onLoginOK();
        }
    }
}
