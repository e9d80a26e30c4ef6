/*
 * Defines the calls the login and registration fragments make on their hosting activity: switching
 * fragments, submitting a registration or login, opening the legal pages, closing, and supplying
 * fragment animations. Results of registration and login come back through the passed view
 * listener rather than as return values.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;
import uk.co.tellelio.android.app.ui.login.ui.SignUpRegisterViewListener;
import uk.co.tellelio.android.app.ui.login.ui.SignupLoginViewListener;

public interface LoginBaseController extends ToolbarActivityController {

    void launchLoginFragment(String source);

    void launchLoginFragment(String source, String emailAddress);

    void cancelSignupRegistration();

    void registerNewUser(String firstName, String lastName, String email, String password, boolean optInForEmails, SignUpRegisterViewListener listener);

    void showTermsAndConditions();

    void showPrivacyPolicy();

    /**
     * In LoginRegisterActivity, true makes the activity return RESULT_OK to its caller and false
     * returns RESULT_CANCELED.
     */
    void closeActivity(boolean isLoginNotRegistration);

    int getFragmentSlideInAnimation();

    int getFragmentSlideOutAnimation();

    /**
     * The implementation passes the password on to UserManager.
     */
    void loginWithEmail(String email, String password, SignupLoginViewListener loginView);

    void loginWithTsNumber(String tsNumber, String postcode, SignupLoginViewListener loginView);
}
