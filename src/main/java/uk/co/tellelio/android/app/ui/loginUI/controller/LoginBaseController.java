/*
 * Contract for the screen that hosts the login and registration flow. It covers switching between
 * the login and register fragments, closing, logging in by email or by number, creating accounts,
 * and opening the privacy policy and terms. It also exposes the context and the fragment slide
 * animations.
 */
package uk.co.tellelio.android.app.ui.loginUI.controller;

import android.content.Context;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignUpRegisterViewListener;
import uk.co.tellelio.android.app.ui.loginUI.ui.SignupLoginViewListener;

public interface LoginBaseController extends ToolbarActivityController {

  void cancelSignupRegistration();

  void closeActivity(boolean useAnimation);

  Context getContext();

  int getFragmentSlideInAnimation();

  int getFragmentSlideOutAnimation();

  void launchLoginFragment(final String source) ;

  void launchLoginFragment(final String source, String emailAddress) ;

  void loginWithEmail(final String email, final String password, final SignupLoginViewListener loginView);

  void loginWithTsNumber(final String tsNumber, final String password, final SignupLoginViewListener loginView);

  /**
   * LoginBaseActivity treats these positions as email, password, first name, last name and
   * marketing consent, whatever the names here say.
   */
  void registerNewUser(String userName, String email, String password, String authToken, boolean allowEmail, SignUpRegisterViewListener signupView);

  void showPrivacyPolicy();

  void showTermsAndConditions();
}
