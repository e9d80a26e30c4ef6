/*
 * Runs the onboarding flow. On first creation it shows the welcome screen. When the flow ends it
 * marks the welcome as complete in the store, returns OK or cancelled to the launching activity,
 * and finishes. The store and analytics fields are filled by AndroidInjection in initComponent,
 * and analytics reach the flow through the controller interface. Registration uses the base
 * class's register fragment, and cancelling it closes the activity as not signed on. The style
 * override and the slide animations adapt the shared login screens to this flow.
 */
package uk.co.tellelio.android.onboarding.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.persistence.OnboardingStore;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseActivity;
import uk.co.tellelio.android.onboarding.analytics.OnboardingAnalytics;
import uk.co.tellelio.android.onboarding.ui.WelcomeFragment;

/**
 * Activity containing the onboarding flow.
 */
public class OnboardingActivity extends LoginBaseActivity implements OnboardingController {

    /**
     * Android hands this code back to the launcher's onActivityResult, so the launcher can tell
     * this activity's result apart from others.
     */
    private static final int REQUEST_CODE_ONBOARDING = 668;

    @Inject
    OnboardingStore store;

    @Inject
    OnboardingAnalytics analytics;

    /**
     * Auxiliary method to launch the activity from a {@link Activity}.
     *
     * @param activity the {@link Activity} that will launch this new activity.
     */
    public static void launch(Activity activity) {
        Intent onboarding = new Intent(activity, OnboardingActivity.class);
        // Started for a result so that the RESULT_OK or RESULT_CANCELED set in closeActivity
        // reaches the caller.
        activity.startActivityForResult(onboarding, REQUEST_CODE_ONBOARDING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView().setTransparentStatusBar(getWindow());
        // The saved state is null only on first creation; after recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard its state and
        // replay the entry animation.
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            launchWelcomeFragment();
        }
    }

    private void launchWelcomeFragment() {
        WelcomeFragment fragment = WelcomeFragment.newInstance();

        // replace swaps out whatever is in the container, and the tag lets the fragment be found
        // again by WelcomeFragment.TAG.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_onboarding_fragment_container, fragment, WelcomeFragment.TAG)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initComponent() {
        // Assigns the @Inject fields store and analytics, which stay null until this runs.
        AndroidInjection.inject(this);
    }

    @Override
    protected FragmentStyleOverride getStyleOverride() {
        return new StyleOverride();
    }

    @Override
    public OnboardingAnalytics analytics() {
        return analytics;
    }

    /**
     * Called when no more content will be shown, so we can set the flag so that it does not launch
     * the presentation in subsequent launches and call finish.
     */
    @Override
    public void closeActivity(boolean didSignOn) {
        // The flag is set on both outcomes, signed on or not.
        store.setAppWelcomeComplete();
        // true gives RESULT_OK and false gives RESULT_CANCELED, delivered to the launcher together
        // with REQUEST_CODE_ONBOARDING.
        setResult(didSignOn ? RESULT_OK :RESULT_CANCELED);
        finish();
    }

    @Override
    public void startRegistrationProcess() {
        launchRegisterFragment("onboarding", null);
    }

    @Override
    public void cancelSignupRegistration() {
        // The base class cleans up first, then the activity closes as not signed on: the welcome
        // flag is still set and the caller gets RESULT_CANCELED.
        super.cancelSignupRegistration();
        closeActivity(false);
    }

    @Override
    public final int getFragmentSlideInAnimation() {
        return R.anim.slide_from_right;
    }

    @Override
    public final int getFragmentSlideOutAnimation() {
        return R.anim.slide_out_to_left;
    }

    /**
     * Supplies resource ids for the onboarding titles, colours and masthead to the shared login
     * and register fragments, and keeps the register screen's link to login visible.
     */
    private static final class StyleOverride implements FragmentStyleOverride {

        @Override
        public int loginTitleText() {
            return R.string.onboarding_login_title;
        }

        @Override
        public int registerTitleText() {
            return R.string.onboarding_register_title;
        }

        @Override
        public int selectedBgColour() {
            return R.color.sky_blue;
        }

        @Override
        public int unselectedBgColour() {
            return R.color.grey;
        }

        @Override
        public int mastheadLayout() {
            return R.layout.view_onboarding_masthead;
        }

        @Override
        public boolean showRegisterGoToLoginLink() {
            return true;
        }
    }
}
