/*
 * Hosts the login and registration screens, opened from settings or from a registration wall. Each
 * static launcher builds an Intent whose boolean extra picks the login or the register fragment.
 * It adds the channel, and for wall launches the wall type, then starts this activity for a
 * result. onCreate reads those extras and starts a fragment only when the back stack is empty. A
 * back press that leaves the stack empty ends the activity with RESULT_CANCELED through
 * closeActivity.
 */
package uk.co.tellelio.android.browser.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.ui.loginUI.controller.LoginBaseActivity;

/**
 * Activity for User Login/Signup
 */
public final class LoginRegisterActivity extends LoginBaseActivity implements RegWallController {

    /**
     * Started from the parent activity, so that activity's onActivityResult gets the outcome under
     * request code 5479. No WALL_TYPE extra is set, so the fragment later sees a null wall type.
     */
    public static void launchFromSettingsActivityLoginButton ( Activity parentActivity,
                                                               String channel) {

        Intent intentToLaunchActivity = new Intent(parentActivity, LoginRegisterActivity.class);
        intentToLaunchActivity.putExtra("SIGN_UP_LOGIN", true);
        intentToLaunchActivity.putExtra("CHANNEL", channel);

        parentActivity.startActivityForResult(intentToLaunchActivity, 5479);
        parentActivity.overridePendingTransition(2131034129, 2131034128);
    }

    public static void launchFromSettingsActivityRegisterButton ( Activity parentActivity, 
                                                                  String channel) {
        
        Intent intentToLaunchActivity = new Intent(parentActivity, LoginRegisterActivity.class);
        intentToLaunchActivity.putExtra("SIGN_UP_REGISTER", true);
        intentToLaunchActivity.putExtra("CHANNEL", channel);

        parentActivity.startActivityForResult(intentToLaunchActivity, 5479);
        parentActivity.overridePendingTransition(2131034129, 2131034128);
    }

    /**
     * Started through the fragment, so the result goes back to that fragment's onActivityResult.
     * The transition is still applied on the parent activity.
     */
    public static void launchFromRegWallLoginButton(Activity parentActivity,
                                                   Fragment fragment,
                                                   String channel,
                                                   String wallType) {
        Intent intentToLaunchActivity = new Intent(parentActivity, LoginRegisterActivity.class);
        intentToLaunchActivity.putExtra("SIGN_UP_LOGIN", true);
        intentToLaunchActivity.putExtra("CHANNEL", channel);
        intentToLaunchActivity.putExtra("WALL_TYPE", wallType);

        fragment.startActivityForResult(intentToLaunchActivity, 5479);
        parentActivity.overridePendingTransition(2131034129, 2131034128);
    }

    /**
     * Same as the login wall launcher except for the SIGN_UP_REGISTER extra and request code 5478.
     */
    public static void launchFromRegWallRegisterButton(Activity parentActivity,
                                                       Fragment fragment,
                                                       String channel,
                                                       String wallType) {
        Intent intentToLaunchActivity = new Intent(parentActivity, LoginRegisterActivity.class);
        intentToLaunchActivity.putExtra("SIGN_UP_REGISTER", true);
        intentToLaunchActivity.putExtra("CHANNEL", channel);
        intentToLaunchActivity.putExtra("WALL_TYPE", wallType);

        fragment.startActivityForResult(intentToLaunchActivity, 5478);
        parentActivity.overridePendingTransition(2131034129, 2131034128);
    }

    /**
     * Absent extras read as false or null. Register is checked before login, so an Intent carrying
     * both flags would start both fragments in that order. Each launcher sets only one flag.
     */
    private void startLoginOrRegisterFragment(Intent intent) {

        boolean launchRegistrationFragment = intent.getBooleanExtra("SIGN_UP_REGISTER", false);
        boolean launchLoginFragment = intent.getBooleanExtra("SIGN_UP_LOGIN", false);

        String channel = intent.getStringExtra("CHANNEL");
        String wallType = intent.getStringExtra("WALL_TYPE");

        if (launchRegistrationFragment)
            launchRegisterFragment(channel, wallType);

        if (launchLoginFragment)
            launchLoginFragment(channel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        final Intent intent = getIntent();
        // A null intent starts no fragment; fragments restored from saved state are already in place.
        if(intent != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            startLoginOrRegisterFragment(intent);
        }
    }

    @Override
    protected void initComponent() {
        NewsApp.getApp().getComponent().inject(this);
    }

    @Override
    protected int mastheadLayout() {
        return R.layout.launcher_masthead_and_shadow;
    }

    @Override
    protected FragmentStyleOverride getStyleOverride() {
        return new StyleOverride();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            closeActivity(false);
        }
    }

    @Override
    public void closeActivity(boolean result) {
        setResult(result ? RESULT_OK : RESULT_CANCELED);
        finish();
        overridePendingTransition(2131034128, 2131034132);
    }

    @Override
    public void cancelSignupRegistration() {
        super.cancelSignupRegistration();
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fragment style here is transparent when selected and a translucent background when
     * unselected, with no link from register to login.
     */
    private static final class StyleOverride implements FragmentStyleOverride {
        @Override
        @ColorRes
        public int selectedBgColour() {
            return R.color.transparent;
        }

        @Override
        @ColorRes
        public int unselectedBgColour() {
            return R.color.translucent_background;
        }

        @Override
        public boolean showRegisterGoToLoginLink() {
            return false;
        }
    }

    /**
     * Both fragment slide animation getters return 0.
     */
    @Override
    public final int getFragmentSlideInAnimation() {
        return 0;
    }

    @Override
    public final int getFragmentSlideOutAnimation() {
        return 0;
    }
}
