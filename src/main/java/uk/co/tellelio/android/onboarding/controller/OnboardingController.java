/*
 * Extends the login controller contract with access to onboarding analytics and a call that starts
 * registration.
 */
package uk.co.tellelio.android.onboarding.controller;

import uk.co.tellelio.android.app.ui.login.controller.LoginBaseController;
import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;

public interface OnboardingController extends LoginBaseController {

    OnboardingAnalytics analytics();

    void startRegistrationProcess();
}
