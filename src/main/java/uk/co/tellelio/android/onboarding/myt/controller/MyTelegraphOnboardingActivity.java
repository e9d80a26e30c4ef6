/*
 * Runs onboarding, login and registration as a stack of fragment pages inside one activity, with
 * the launch mode from the intent choosing the first page and what "next" does on each page. Each
 * page is added under one string that serves as both its fragment tag and its back-stack name,
 * which lets the back-stack listener find the top page and keep currentFragment and the next
 * button in step. gotoNextPage switches on that tag to advance, copying topic and author choices
 * into two sets on the way. commitPreferenceChangesAndFinish turns those sets into follows,
 * records analytics and finishes with RESULT_OK. Onboarding modes wait for the onboarding config
 * to load before the first page appears, while login and register modes show their page at once.
 */
package uk.co.tellelio.android.onboarding.myt.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;

import dagger.android.AndroidInjection;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.haptic.HapticFeedBack;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.login.analytics.LoginRegistrationAnalytics;
import uk.co.tellelio.android.app.ui.login.analytics.LoginRegistrationAnalyticsImpl;
import uk.co.tellelio.android.app.ui.login.ui.LoginFragment;
import uk.co.tellelio.android.app.ui.login.ui.RegisterFragment;
import uk.co.tellelio.android.common.analytics.follow.FollowAnalytics;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.onboarding.myt.ui.MainView;
import uk.co.tellelio.android.onboarding.myt.ui.SelectAuthorsFragment;
import uk.co.tellelio.android.onboarding.myt.ui.SelectChannelsFragment;
import uk.co.tellelio.android.onboarding.myt.ui.SelectTopicsFragment;
import uk.co.tellelio.android.onboarding.myt.ui.welcome.WelcomeToMyTelegraphFragment;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor;
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel;
import uk.co.tellelio.corelib.contentapi.model.OnboardingConfig;
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic;
import uk.co.tellelio.corelib.utils.Utils;

/**
 * MyTelegraph onboarding activity.
 */
public final class MyTelegraphOnboardingActivity extends BaseActivity implements MyTelegraphOnboardingController {

    /**
     * Intent extra that carries one of the MODE_* values; onCreate reads it and falls back to
     * MODE_ONBOARDING_ALL when it is missing.
     */
    private static final String KEY_MODE = "ob_mode";

    //Allow vector drawables from resources via the support lib
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Built at field initialisation with this activity and handed to the base class through
     * getBaseView; every dialog, button and progress change goes through it.
     */
    private final MainView mainView = new MainView(this);

    /**
     * Set once in onCreate and never changed; it picks the first page, the next-button labels, the
     * transition direction, analytics calls and follow-analytics sources.
     */
    private int mode;
    /**
     * Top page of the back stack. It stays null until the first add transaction has executed and
     * the back-stack listener has run, so gotoNextPage throws if it is called before then.
     */
    private Fragment currentFragment;

    private LoginRegistrationAnalytics analytics;
    /**
     * Assigned only by onboardingLoadedListener; doShowSelectChannels and doShowSelectAuthors
     * dereference it, so they may only run after the config has loaded.
     */
    private OnboardingConfig onboardingConfig;

    /**
     * Package-private rather than private so the generated members injector in this package can
     * assign them directly.
     */
    @Inject UserManager        userManager;
    @Inject LocalPersistentStore localStore;
    @Inject PreferenceRepository repo;
    @Inject ImageLoader          imageLoader;
    @Inject FollowAnalytics      followAnalytics;
    @Inject HapticFeedBack       haptics;

    /**
     * Each set is cleared and refilled whenever the user leaves the matching page, so going back
     * and forward keeps only the latest choice. HashSet drops entries that compare equal. In
     * add-topics mode selectedAuthors stays empty, so only topics are followed.
     */
    final Collection<OnboardingTopic> selectedTopics  = new HashSet<>();
    final Collection<OnboardingAuthor> selectedAuthors = new HashSet<>();

    /**
     * Started for a result: the caller receives RESULT_OK after a successful commit or
     * RESULT_CANCELED from cancelOnboarding.
     */
    public static void launchFullOnboarding(Activity owner, int reqCode) {
        Intent intent = new Intent(owner, MyTelegraphOnboardingActivity.class);
        intent.putExtra(KEY_MODE, MODE_ONBOARDING_ALL);
        owner.startActivityForResult(intent, reqCode);
    }
    /**
     * Uses startActivity, so no result reaches the caller; the flow shows the topic page directly
     * and ends on it.
     */
    public static void launchAddTopics(Activity owner) {
        Intent intent = new Intent(owner, MyTelegraphOnboardingActivity.class);
        intent.putExtra(KEY_MODE, MODE_ADD_TOPICS);
        owner.startActivity(intent);
    }

    public static void launchAddAuthors(Activity owner) {
        Intent intent = new Intent(owner, MyTelegraphOnboardingActivity.class);
        intent.putExtra(KEY_MODE, MODE_ADD_AUTHORS);
        owner.startActivity(intent);
    }

    /**
     * Opens straight onto the login page; a successful login commits the (empty) selections and
     * returns RESULT_OK.
     */
    public static void launchLogin(Activity owner, int reqCode) {
        Intent intent = new Intent(owner, MyTelegraphOnboardingActivity.class);
        intent.putExtra(KEY_MODE, MODE_LOGIN_USER);
        owner.startActivityForResult(intent, reqCode);
    }

    public static void launchRegister(Activity owner, int reqCode) {
        Intent intent = new Intent(owner, MyTelegraphOnboardingActivity.class);
        intent.putExtra(KEY_MODE, MODE_REGISTER_USER);
        owner.startActivityForResult(intent, reqCode);
    }

    //Full onboarding
    private static final int MODE_ONBOARDING_ALL = 1;
    //Onboarding starting at channel selection
    private static final int MODE_ONBOARDING_TOPIC = 2;
    //Pick authors
    private static final int MODE_ADD_AUTHORS = 3;
    //Pick topics
    private static final int MODE_ADD_TOPICS = 4;
    //Register user
    private static final int MODE_REGISTER_USER = 5;
    //Login existing User
    private static final int MODE_LOGIN_USER = 6;

    /**
     * On null data it shows an error dialog and finishes the activity when that dialog is
     * dismissed. Otherwise it stores the config and, unless a page already exists, opens the first
     * page for the mode. In the two add modes the repository is handed the config before the page
     * is built from onboardingConfig.channels() or authors(), so that call must stay first.
     */
    private final PreferenceRepository.ConfigLoadedListener onboardingLoadedListener = data -> {
        if (data == null) {
            mainView.showLinkifiedAlertDlg(R.string.registration_generic_error_title,
                                           R.string.registration_generic_error_msg,
                                           () -> MyTelegraphOnboardingActivity.this.finish());
        } else {
            onboardingConfig = data;
            // Pages restored after recreation are kept; only the config is needed for later steps.
            if (currentFragment != null) {
                return;
            }
            switch (mode) {
                case MODE_ONBOARDING_ALL:
                    doShowWelcomeScreen();
                    break;
                case MODE_ONBOARDING_TOPIC:
                    doShowSelectChannels();
                    break;
                case MODE_ADD_AUTHORS:
                    repo.removeSelectedAuthors(onboardingConfig);
                    doShowSelectAuthors();
                    break;
                case MODE_ADD_TOPICS:
                    repo.removeSelectedTopics(onboardingConfig);
                    doShowSelectTopics(onboardingConfig.channels());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are already set when super
        // recreates saved fragments, which may call back into this activity.
        initComponent();
        super.onCreate(savedInstanceState);

        // The back-stack listener is registered before any page is committed, so the first commit
        // already updates currentFragment and the button text.
        setupFragmentManagment();
        analytics = new LoginRegistrationAnalyticsImpl(this, localStore);
        mode = getIntent().getIntExtra(KEY_MODE, MODE_ONBOARDING_ALL);
        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the back stack survives, so the top entry's name is used as a tag to
        // find its fragment again. The close button appears only with more than one page; for
        // example, after Welcome then Channels the count is 2 and it is shown.
        if (savedInstanceState != null && fm.getBackStackEntryCount() > 0) {
            // Restored pages are kept; track the top one instead of adding a new first page.
            String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            currentFragment = fm.findFragmentByTag(tag);
            configureNextButtonText(tag);
            mainView.setCloseButtonVisibility(fm.getBackStackEntryCount() > 1);
        }
        // Onboarding modes request the config even after a restore, because onboardingConfig is
        // not saved; the listener then returns early since currentFragment is already set.
        switch(mode) {
            case MODE_ONBOARDING_ALL:
            case MODE_ONBOARDING_TOPIC:
            case MODE_ADD_AUTHORS:
            case MODE_ADD_TOPICS:
                repo.getOnboardingConfig(onboardingLoadedListener);
                break;
            case MODE_REGISTER_USER:
                // The null check stops a second register or login page from being stacked on top
                // of the restored one.
                if (currentFragment == null) {
                    doShowRegisterNewUser();
                }
                break;
            case MODE_LOGIN_USER:
                if (currentFragment == null) {
                    doShowLoginUser(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseView getBaseView() {
        return this.mainView;
    }

    @Override
    protected void initComponent() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    private void setupFragmentManagment() {
        final FragmentManager fm = getSupportFragmentManager();
        // Runs after every back-stack change, whether a push or a pop. It re-reads the top entry,
        // clears a hidden flag the fragment may carry, relabels the next button, and drops
        // currentFragment to null once the stack is empty.
        fm.addOnBackStackChangedListener(() -> {
            if (fm.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                String tag = entry.getName();
                currentFragment = fm.findFragmentByTag(tag);
                // Make sure the fragment is not marked invisible
                MyTelegraphOnboardingActivity.this.currentFragment.onHiddenChanged(false);
                configureNextButtonText(tag);
            } else {
                currentFragment = null;
            }
            mainView.setCloseButtonVisibility(fm.getBackStackEntryCount() > 1);
        });
    }

    /**
     * Maps a page tag to the next-button label. Only the welcome page enables the button here, and
     * the other pages switch it on through enableNext. Unknown tags get "next".
     */
    private void configureNextButtonText(String tag) {
        switch (tag) {
            case "WelcomeToMyTelegraphFragment":
                mainView.setNextButtonText(R.string.goto_channels);
                mainView.enableNextButton(true); // No requirements to advance
                break;
            case "SelectChannelsFragment":
                mainView.setNextButtonText(R.string.next);
                break;
            case "SelectTopicsFragment":
                if(mode == MODE_ADD_TOPICS) {
                    mainView.setNextButtonText(R.string.finish);
                } else {
                    mainView.setNextButtonText(R.string.next);
                }
                break;
            case "SelectAuthorsFragment":
                // "Finish" appears exactly when handleSelectAuthorNext will commit: in add-authors
                // mode, or in an onboarding mode with a logged-in user. An anonymous user in
                // onboarding sees "next", which leads to registration.
                if(mode == MODE_ADD_AUTHORS
                   || ((mode == MODE_ONBOARDING_ALL || mode == MODE_ONBOARDING_TOPIC) && userManager.isLoggedIn())) {
                    mainView.setNextButtonText(R.string.finish);
                } else {
                    mainView.setNextButtonText(R.string.next);
                }
                break;
            case "RegisterFragment":
                mainView.setNextButtonText(R.string.register);
                break;
            case "LoginFragment":
                mainView.setNextButtonText(R.string.login);
                break;
            default:
                mainView.setNextButtonText(R.string.next);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // With exactly one page left (1 - 1 == 0) the activity finishes first, so backing out of
        // the first page closes the flow instead of leaving an empty container. super still runs
        // afterwards and pops that entry.
        if(getSupportFragmentManager().getBackStackEntryCount() - 1 == 0) {
            finish();
        }
        super.onBackPressed();
    }

    private void doShowWelcomeScreen() {
        // Logs the start of onboarding. As with every page, the fragment is added rather than
        // replaced, so earlier pages stay underneath and a pop plays the last two (pop)
        // animations.
        Fragment fragment = WelcomeToMyTelegraphFragment.Companion.newInstance();
        analytics.myTelegraphOnBoardingStartState();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out, R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                .add(mainView.contentContainerId(), fragment, "WelcomeToMyTelegraphFragment")
                .addToBackStack("WelcomeToMyTelegraphFragment")
                .commit();
    }

    private void doShowSelectChannels()  {
        // Builds the page from every channel in the loaded config.
        Fragment fragment = SelectChannelsFragment.newInstance(onboardingConfig.channels());
        analytics.myTelegraphOnBoardingChannels();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // In add-topics mode the fragment slides in and out from the same side.
        if (mode == MODE_ADD_TOPICS) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        } else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
        }

        fragmentTransaction.add(mainView.contentContainerId(), fragment, "SelectChannelsFragment")
                 .addToBackStack("SelectChannelsFragment")
                 .commit();
    }

    /**
     * In onboarding this receives only the channels picked on the previous page, and in add-topics
     * mode it receives every config channel. Topic analytics fire only in onboarding modes.
     */
    private void doShowSelectTopics(Collection<OnboardingChannel> channels) {
        Fragment fragment = SelectTopicsFragment.Companion.newInstance(channels);
        if(isOnBoardingMode()) {
            analytics.myTelegraphOnBoardingTopics();
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                .add(mainView.contentContainerId(), fragment, "SelectTopicsFragment")
                .addToBackStack("SelectTopicsFragment")
                .commit();
    }

    private void doShowSelectAuthors() {
        // Needs onboardingConfig loaded, because the author list comes from it.
        Fragment fragment = SelectAuthorsFragment.newInstance(onboardingConfig.authors(), imageLoader);
        if(isOnBoardingMode()) {
            analytics.myTelegraphOnBoardingAuthors();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // In add-authors mode the fragment slides in and out from the same side.
        if (mode == MODE_ADD_AUTHORS) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        } else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
        }

        fragmentTransaction.add(mainView.contentContainerId(), fragment, "SelectAuthorsFragment")
                .addToBackStack("SelectAuthorsFragment")
                .commit();
    }

    private void doShowRegisterNewUser() {
        RegisterFragment fragment = RegisterFragment.newInstance();
        // getRegistrationSource throws InvalidParameterException unless the mode is
        // MODE_REGISTER_USER or MODE_ONBOARDING_ALL.
        analytics.myTelegraphOnBoardingStartRegistration(getRegistrationSource());

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                .add(mainView.contentContainerId(), fragment, "RegisterFragment")
                .addToBackStack("RegisterFragment")
                .commit();
    }

    /**
     * A non-null emailAddress is pushed into the new fragment after the transaction is queued. The
     * duplicate-user error passes the address the user tried to register with.
     */
    private void doShowLoginUser(String emailAddress) {
        LoginFragment fragment = LoginFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // When login or register is the whole flow, pages slide in and out from the same side.
        if (mode == MODE_LOGIN_USER || mode == MODE_REGISTER_USER) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        } else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
        }

        fragmentTransaction.add(mainView.contentContainerId(), fragment, "LoginFragment")
                .addToBackStack("LoginFragment")
                .commit();
        if (emailAddress != null) {
            fragment.setEmailAddress(emailAddress);
        }
    }

    /**
     * Includes login mode but not register mode. It decides page analytics and whether a commit
     * marks the user as onboarded: a successful launchLogin marks them, while a successful
     * launchRegister does not.
     */
    private boolean isOnBoardingMode() {
        return  mode ==  MODE_ONBOARDING_ALL || mode == MODE_ONBOARDING_TOPIC || mode == MODE_LOGIN_USER;
    }

    /**
     * Advances by the tag of the top page and throws IllegalStateException when there is no page
     * yet or its tag is empty. Tags outside the switch are ignored. From the welcome page nothing
     * is stored and the channel page simply opens.
     */
    @Override
    public void gotoNextPage() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            throw new IllegalStateException("Can't go to Next from null fragment");
        }
        String fragmentTag =  getCurrentFragment().getTag();
        if (Utils.INSTANCE.textEmpty(fragmentTag)) {
            throw new IllegalStateException("Unknown fragment");
        }
        //this cast is safe (only triggered after check via case that current fragment == X)
        switch (getCurrentFragment().getTag()) {
            case "WelcomeToMyTelegraphFragment":
                doShowSelectChannels();
                break;
            case "SelectChannelsFragment":
                handleSelectChannelsNext((SelectChannelsFragment)currentFragment);
                break;
            case "SelectTopicsFragment":
                handleSelectTopicsNext((SelectTopicsFragment)currentFragment);
                break;
            case "SelectAuthorsFragment":
                handleSelectAuthorNext((SelectAuthorsFragment)currentFragment);
                break;
            case "RegisterFragment":
                handleRegisterNext((RegisterFragment)currentFragment);
                break;
            case "LoginFragment":
                handleLoginNext((LoginFragment)currentFragment);
                break;
            default:
                break;
        }
    }

    private void handleSelectChannelsNext(SelectChannelsFragment fragment) {
        doShowSelectTopics(fragment.getSelectedChannels());
    }

    /**
     * Stores the topic choice, then continues to authors in onboarding or commits at once in
     * add-topics mode. Any other mode throws, since only these modes ever show the topic page.
     */
    private void handleSelectTopicsNext(SelectTopicsFragment fragment) {
        final Collection<OnboardingTopic> finalSelection = fragment.getSelectedTopics();
        selectedTopics.clear();
        selectedTopics.addAll(finalSelection);

        //Onboarding mode is progressive, add topics/content is not
        switch (mode) {
            case MODE_ONBOARDING_ALL:  //Pick topics then authors
            case MODE_ONBOARDING_TOPIC:
                doShowSelectAuthors();
                break;
            case MODE_ADD_TOPICS: //Pick topics and done
                commitPreferenceChangesAndFinish();
                break;
            default:
                throw new IllegalStateException("Invalid mode");
        }
    }

    /**
     * Logged-in users, and anyone in add-authors mode, commit at once. Anonymous onboarding users
     * go to registration, and their topic and author sets wait in memory until registration
     * succeeds.
     */
    private void handleSelectAuthorNext(SelectAuthorsFragment fragment) {
        final Collection<OnboardingAuthor> finalSelection = fragment.getSelectedAuthors();
        selectedAuthors.clear();
        selectedAuthors.addAll(finalSelection);

        if (mode == MODE_ADD_AUTHORS || userManager.isLoggedIn()) {
            commitPreferenceChangesAndFinish();
        } else {
            doShowRegisterNewUser();
        }
    }

    /**
     * Source label for follow analytics: the two add modes count as preferences, every other
     * defined mode counts as onboarding, and anything else throws.
     */
    private String getSourceFromMode(int mode) {
        String source;
        switch (mode) {
            case MODE_ADD_AUTHORS:
            case MODE_ADD_TOPICS:
                source = "preferencesView";
                break;
            case MODE_ONBOARDING_ALL:
            case MODE_ONBOARDING_TOPIC:
            case MODE_LOGIN_USER:
            case MODE_REGISTER_USER:
                source = "onboarding";
                break;
            default:
                throw new InvalidParameterException("Invalid mode parsed");
        }
        return source;
    }

    private String getRegistrationSource() {
        String source;
        switch (mode) {
            case MODE_REGISTER_USER:
                source = "mytelegraph.menusaved";
                break;
            case MODE_ONBOARDING_ALL:
                source = "mytelegraph.menufeed";
                break;
            default:
                throw new InvalidParameterException("Invalid mode parsed");
        }
        return source;
    }

    /**
     * Progress is shown and the form disabled so the user cannot submit twice while the request is
     * in flight; the error path turns both back. The error analytics get whatever message
     * showRegistrationFailedError returns, which is null for unhandled codes.
     */
    private void handleRegisterNext(RegisterFragment fragment) {
        mainView.showProgress(true);
        fragment.setEnabled(false);
        userManager.registerAccount(fragment.firstName(),
                                    fragment.lastName(),
                                    fragment.emailAddr(),
                                    fragment.password(),
                                    fragment.acceptSpam(),
                                    getRegistrationSource(),
                new UserManager.RegistrationListener() {
                    @Override
                    public void onRegistrationSuccess() {
                        mainView.showProgress(false);
                        commitPreferenceChangesAndFinish();
                        // finish() only schedules the activity's end, so this analytics call still
                        // runs.
                        analytics.registrationComplete(getRegistrationSource());
                    }

                    @Override
                    public void onRegistrationError(int errCode) {
                        mainView.showProgress(false);
                        fragment.setEnabled(true);
                        String errorMsg = showRegistrationFailedError(fragment, errCode);
                        analytics.registrationError(errorMsg);
                    }
                });
    }

    /**
     * Codes 25, 27 and 28 get a modal dialog, and the dialog's title text is returned for
     * analytics. Any other code is only logged and returns null. For 25 the positive button opens
     * the login page with the email prefilled and cancel focuses the email field. For 27 and 28,
     * OK clicks the next button through mainView and cancel has no action.
     */
    private String showRegistrationFailedError(RegisterFragment fragment, int errCode) {
        Timber.d("Registration failed. Error: %d", errCode);
        String errMsg = null;
        switch (errCode) {
            // Duplicate user
            case 25:
                mainView.showModalErrorMsg(R.string.registration_email_already_exist_title,
                        R.string.registration_email_already_exist_err,
                        R.string.registration_go_to_login,
                        R.string.btn_cancel,
                        () -> doShowLoginUser(fragment.emailAddr()),
                        fragment::focusEmailField);
                errMsg = getString(R.string.registration_email_already_exist_title);
                break;

            case 27:
                mainView.showModalErrorMsg(R.string.registration_generic_error_title,
                        R.string.registration_generic_error_msg,
                        R.string.btn_ok,
                        R.string.btn_cancel,
                        mainView::clickNextButton,
                        null);
                errMsg = getString(R.string.registration_generic_error_title);
                break;

            case 28:
                mainView.showModalErrorMsg(R.string.registration_password_error_title,
                        R.string.registration_password_error_msg,
                        R.string.btn_ok,
                        R.string.btn_cancel,
                        mainView::clickNextButton,
                        null);
                errMsg = getString(R.string.registration_password_error_title);
                break;
            default:
                break;
        }
        return errMsg;
    }

    /**
     * Form disabling and progress work as in registration. Login goes by email and password or by
     * tsNumber and postcode, as the fragment reports. Bad credentials show a modal error, while
     * other failures show a "try later" alert, and both re-enable the form.
     */
    private void handleLoginNext(LoginFragment fragment) {
        mainView.showProgress(true);
        fragment.setEnabled(false);
        UserManager.LoginListener listener = new UserManager.LoginListener() {
            @Override
            public void onLoginSuccessful(boolean premium) {
                mainView.showProgress(false);
                commitPreferenceChangesAndFinish();
            }

            @Override
            public void onInvalidUserNameAndPassword() {
                mainView.showProgress(false);
                fragment.setEnabled(true);
                mainView.showModalErrorMsg(R.string.errorTitleGeneric, R.string.loginfailed);
            }

            @Override
            public void onGenericLoginError() {
                mainView.showProgress(false);
                fragment.setEnabled(true);
                mainView.showLinkifiedAlertDlg(R.string.errorTitleGeneric, R.string.trylater);
            }
        };
        if (fragment.isEmailLogin()) {
            userManager.loginViaEmail(fragment.emailAddr(), fragment.password(), listener);
        } else {
            userManager.loginViaTSNumber(fragment.tsNumber(), fragment.postcode(), listener);
        }
    }

    /**
     * Converts each onboarding model to the repository's model through toAuthor and toTopic. The
     * follow callback does nothing, so the activity finishes without waiting for the follow to
     * complete. Onboarding modes also mark the user as onboarded. Follow analytics fire only for
     * non-empty sets, so a plain login with both sets empty sends an empty follow and no follow
     * analytics.
     */
    private void commitPreferenceChangesAndFinish() {
        Collection selectedAuthorsForPreferenceRepo = new HashSet<>();
        for(OnboardingAuthor selectedAuthor: selectedAuthors) {
            selectedAuthorsForPreferenceRepo.add(selectedAuthor.toAuthor());
        }

        Collection selectedTopicsForPreferenceRepo = new HashSet<>();
        for(OnboardingTopic topic : selectedTopics) {
            selectedTopicsForPreferenceRepo.add(topic.toTopic());
        }

        repo.follow(selectedAuthorsForPreferenceRepo, selectedTopicsForPreferenceRepo, () -> Unit.INSTANCE);
        if(isOnBoardingMode()) {
            repo.setUserHasOnboarded();
            analytics.myTelegraphOnBoardingCompleted();
        }
        if (selectedAuthors.size() > 0) {
            followAnalytics.followAuthors(selectedAuthors, getSourceFromMode(mode));
        }
        if (selectedTopics.size() > 0) {
            followAnalytics.followTopics(selectedTopics, getSourceFromMode(mode));
        }

        // The result is set before finish so the caller of a for-result launch receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // MyTelegraphOnboardingController
    @Override
    public void enableNext(boolean enabled) {
        // Pages call this to gate the next button on their own requirements, for example a minimum
        // selection.
        mainView.enableNextButton(enabled);
    }

    @Override
    public void cancelOnboarding() {
        // Returns RESULT_CANCELED without following anything, even if selections were already
        // made.
        setResult(Activity.RESULT_CANCELED);
        analytics.myTelegraphOnBoardingSkipped();
        finish();
    }

    @Override
    public void twitch() {
        haptics.positiveVibrations();
    }

    @Override
    public void launchLoginFragment() {
        // Opens the login page on top of the current one with no email prefilled.
        doShowLoginUser(null);
    }

    @Override
    public FragmentActivity activity() {
        return this;
    }
}
