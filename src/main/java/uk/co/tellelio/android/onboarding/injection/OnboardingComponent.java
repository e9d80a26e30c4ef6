/*
 * Contract for filling an OnboardingActivity's injected members from a component.
 */
package uk.co.tellelio.android.onboarding.injection;

import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;

public interface OnboardingComponent {

    void inject(OnboardingActivity onboardingActivity);
}
