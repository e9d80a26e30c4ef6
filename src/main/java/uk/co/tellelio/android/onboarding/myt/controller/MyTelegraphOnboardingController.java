/*
 * Operations the onboarding activity exposes through this interface, on top of the login/register
 * controller: advancing, cancelling, gating the next button, haptic feedback and access to the
 * hosting activity.
 */
package uk.co.tellelio.android.onboarding.myt.controller;

import android.support.v4.app.FragmentActivity;

import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterController;

public interface MyTelegraphOnboardingController extends LoginRegisterController {
    /**
     * Gives haptic feedback.
     */
    void twitch();

    void gotoNextPage();

    void cancelOnboarding();

    @Override
    void enableNext(boolean enabled);

    FragmentActivity activity();
}
