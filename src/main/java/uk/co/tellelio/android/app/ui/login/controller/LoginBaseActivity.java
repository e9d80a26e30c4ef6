/*
 * Base activity for the login and registration screens. It hosts the sign-in and sign-up fragments
 * in one container, forwards their requests to UserManager and reports each step through
 * LoginRegistrationAnalytics. Subclasses trigger dependency injection through initComponent and
 * supply fragment styling through getStyleOverride. The shared state is the source string: it is
 * captured when a fragment is launched and later attached to skip, completion and error events.
 * onCreate must run before any launch or login method, because the analytics object and the root
 * view are created there.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.login.analytics.LoginRegistrationAnalytics;
import uk.co.tellelio.android.app.ui.login.analytics.LoginRegistrationAnalyticsImpl;
import uk.co.tellelio.android.app.ui.login.ui.LoginFrameView;
import uk.co.tellelio.android.app.ui.login.ui.LoginFrameViewImpl;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterFragment;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterViewListener;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginFragment;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginViewListener;
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.UserManager;

public abstract class LoginBaseActivity extends BaseActivity implements LoginBaseController {

    /**
     * Created at the end of onCreate, once localStore has been injected, so every method that
     * reports events relies on onCreate having run.
     */
    private LoginRegistrationAnalytics analytics;
    private LoginFrameView rootView;
    /**
     * Analytics source for the current flow. It is set by the launch methods and reused by the
     * skip, registration and home-button events.
     */
    private String source;
    /**
     * These fields are package-private so LoginBaseActivity_MembersInjector can assign them; the
     * subclass's initComponent triggers that injection.
     */
    UserManager userManager;
    RemoteConfig config;
    LocalPersistentStore localStore;
    StreamAdGenerator adGenerator;
    ContentRepository contentRepo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built first so that getBaseView already returns a non-null view by the time
        // super.onCreate runs.
        this.rootView = new LoginFrameViewImpl(this);

        // Injection runs before the analytics object is built, because
        // LoginRegistrationAnalyticsImpl takes the injected localStore.
        initComponent();
        super.onCreate(savedInstanceState);
        analytics = new LoginRegistrationAnalyticsImpl(this, localStore);
    }

    public final LoginFrameView rootView() {
        return rootView;
    }

    @Override
    protected abstract void initComponent();

    @Override
    protected final BaseView getBaseView() {
        return rootView();
    }

    @Override
    public void launchLoginFragment(String source) {
        launchLoginFragment(source, null);
    }

    @Override
    public void launchLoginFragment(String source, String emailAddress) {
        // A null source keeps the value set by an earlier launch instead of clearing it.
        if (source != null) {
            this.source = source;
        }

        SignupLoginFragment frag = SignupLoginFragment.newInstance(getStyleOverride());

        // Each launch adds a new fragment on top of the container and pushes a back-stack entry
        // named by its TAG, so back returns to the previous fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        getFragmentSlideInAnimation(), getFragmentSlideOutAnimation(),
                        getFragmentSlideInAnimation(), getFragmentSlideOutAnimation())
                .add(
                        R.id.frame_onboarding_fragment_container,
                        frag,
                        SignupLoginFragment.TAG)
                .addToBackStack(SignupLoginFragment.TAG)
                .commit();

        // commit only schedules the transaction, so setEmailAddress is called on the new instance
        // before it is necessarily attached.
        if (emailAddress != null) {
            frag.setEmailAddress(emailAddress);
        }
        analytics.loginPageViewed();
    }

    public void launchRegisterFragment(String source, String wallType) {
        // Unlike launchLoginFragment, this always overwrites source, even with null.
        this.source = source;
        SignUpRegisterFragment frag = SignUpRegisterFragment.newInstance(getStyleOverride());

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        getFragmentSlideInAnimation(), getFragmentSlideOutAnimation(),
                        getFragmentSlideInAnimation(), getFragmentSlideOutAnimation())
                .add(
                        R.id.frame_onboarding_fragment_container,
                        frag,
                        SignUpRegisterFragment.TAG)
                .addToBackStack(SignUpRegisterFragment.TAG)
                .commit();
        analytics.registrationPageViewed(source, wallType);
    }

    @Override
    public void cancelSignupRegistration() {
        Fragment frag = getCurrentFragment();
        // Only a cancel while the registration fragment is on top is reported as a skip;
        // cancelling from the login fragment records nothing.
        if (frag instanceof SignUpRegisterFragment) {
            onRegistrationSkipped();
        }
    }

    //region Fragment utility methods

    private Fragment getCurrentFragment() {
        // findFragmentById returns the most recently added fragment in the container, which is the
        // one on screen.
        return getSupportFragmentManager().findFragmentById(R.id.frame_onboarding_fragment_container);
    }

    public final void onRegistrationSkipped() {
        analytics.registrationSkipped(source);
    }

    @Override
    public void registerNewUser(String firstName,
                                String lastName,
                                String email,
                                String password,
                                boolean optIn,
                                SignUpRegisterViewListener listener) {
        // When offline, the listener is told at once with the fixed code 28 and UserManager is
        // never called.
        if (!isOnline()) {
            listener.onRegistrationFailed(28);
            return;
        }
        userManager.registerAccount(firstName, lastName, email, password, optIn, source,
                new UserManager.RegistrationListener() {
                    @Override
                    public void onRegistrationSuccess() {
                        // Completion is logged before the view is notified, and the view learns
                        // whether UserManager now reports a logged-in user.
                        analytics.registrationComplete(source);
                        listener.onRegistrationComplete(userManager.isLoggedIn());
                    }

                    @Override
                    public void onRegistrationError(int errorMessageResourceId) {
                        // The listener turns the resource id into a message string, and that
                        // string is logged as the error text.
                        String msgResId = listener.onRegistrationFailed(errorMessageResourceId);
                        analytics.registrationError(msgResId);
                    }
                });
    }

    //endregion Fragment utility methods

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button counts as a skipped registration even on the login screen and closes
        // with a non-success result. Every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            // TODO Handle differentiation between skipping login and register
            analytics.registrationSkipped(source);
            closeActivity(false);
        }
        return true;
    }

    @Override
    public final void showTermsAndConditions() {
        // Opens the terms URL from RemoteConfig in a Custom Tab with the page title shown.
        new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(this, Uri.parse(config.settingsTermsUrl()));
    }

    @Override
    public final void showPrivacyPolicy() {
        PrivacyPolicyActivity.Companion.launch(this, 0, false);
    }

    @Override
    public void loginWithEmail(String userEmail, String password, SignupLoginViewListener loginView) {
        // Cached ads are purged and the editorial stream refreshed before login starts, whether or
        // not the login later succeeds.
        adGenerator.purgeAllAds();
        contentRepo.refreshEditorialStream();
        userManager.loginViaEmail(userEmail, password, new LoginListener(loginView));
    }

    @Override
    public void loginWithTsNumber(String tsNumber, String postcode, SignupLoginViewListener loginView) {
        adGenerator.purgeAllAds();
        contentRepo.refreshEditorialStream();
        userManager.loginViaTSNumber(tsNumber, postcode, new LoginListener(loginView));
    }

    /**
     * BackPress handling where we support both pressing back on the fragments within the activity
     * and also completely closing the activity itself.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        // With n back-stack entries, the fragment at index n-1 of the manager's list gets onResume
        // before the back press is handled. For example, 2 entries gives index 1. An empty stack
        // gives -1, and nothing is called.
        final int removeBackTo = fm.getBackStackEntryCount() - 1;
        if (removeBackTo >= 0) {
            fm.getFragments().get(removeBackTo).onResume();
        }
        super.onBackPressed();
    }

    /**
     * Adapts UserManager login callbacks to the view. Only a successful login is sent to
     * analytics; failures are passed on without logging.
     */
    private class LoginListener implements UserManager.LoginListener {
        private final SignupLoginViewListener loginView;

        LoginListener(SignupLoginViewListener loginView) {
            this.loginView = loginView;
        }

        @Override
        public void onLoginSuccessful(boolean newAccount) {
            analytics.loginSucceeded();
            loginView.onLoginOK();
        }

        @Override
        public void onInvalidUserNameAndPassword() {
            loginView.onLoginInvalidCredentials();
        }

        @Override
        public void onGenericLoginError() {
            loginView.onLoginGeneralFailure();
        }
    }

    /**
     * Allow adaptation of the fragments so they can be used in different contexts
     */
    public interface FragmentStyleOverride {
        /**
         * All values are Android resource ids for colours, strings and a layout, except the
         * boolean that shows the go-to-login link.
         */
        int selectedBgColour();

        int unselectedBgColour();

        int registerTitleText();

        int loginTitleText();

        boolean showRegisterGoToLoginLink();

        int mastheadLayout();
    }

    /**
     * Read on every fragment launch, so a subclass can swap the style before launching.
     */
    protected abstract FragmentStyleOverride getStyleOverride();
}
