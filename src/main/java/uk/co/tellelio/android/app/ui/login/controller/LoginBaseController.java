package uk.co.tellelio.android.app.ui.login.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterViewListener;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginViewListener;

/**
 * Contract between the login and registration fragments and their hosting activity.
 */
public interface LoginBaseController extends ToolbarActivityController {

    void launchLoginFragment(String source);

    void launchLoginFragment(String source, String emailAddress);

    void cancelSignupRegistration();

    void registerNewUser(String userEmail, String password, String firstName, String surname, boolean optInForEmails, SignUpRegisterViewListener listener);

    void showTermsAndConditions();

    void showPrivacyPolicy();

    /**
     * In LoginRegisterActivity, true sets RESULT_OK and false sets RESULT_CANCELED.
     */
    void closeActivity(boolean isLoginNotRegistration);

    int getFragmentSlideInAnimation();

    int getFragmentSlideOutAnimation();

    /**
     * The implementation passes the second argument to UserManager as the password.
     */
    void loginWithEmail(String text, String toString, SignupLoginViewListener signupLoginViewListener);

    void loginWithTsNumber(String text, String toString, SignupLoginViewListener signupLoginViewListener);
}
