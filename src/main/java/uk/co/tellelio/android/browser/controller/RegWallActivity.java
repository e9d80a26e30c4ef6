/*
 * Hosts the register or login form opened from a registration wall, choosing which from intent
 * extras. The static launchers set a boolean flag plus channel and wall type, start the activity
 * for a result from the given fragment (5478 for register, 5479 for login), and apply a slide-up
 * transition. On a fresh start, onCreate hands the intent to startLoginOrRegisterFragment.
 * closeActivity and onBackPressed both set a result code, finish and slide down, so the launching
 * fragment learns whether registration succeeded.
 */
package uk.co.tellelio.android.browser.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.ui.login.controller.LoginBaseActivity;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;

public final class RegWallActivity extends LoginBaseActivity implements RegWallController {

    /**
     * The result goes to the given fragment because it starts the activity.
     * overridePendingTransition must come right after the start call to affect this transition.
     */
    public static void launchFromRegWallRegisterButton(Activity context, Fragment fragment, String channel, String wallType) {
        Intent registerIntent = new Intent(context, RegWallActivity.class);
        registerIntent.putExtra("SIGN_UP_REGISTER", true);
        registerIntent.putExtra("CHANNEL", channel);
        registerIntent.putExtra("WALL_TYPE", wallType);
        fragment.startActivityForResult(registerIntent, 5478);
        context.overridePendingTransition(R.anim.slide_up_fragment, R.anim.stay);
    }

    public static void launchFromRegWallLoginButton(Activity context, Fragment fragment, String channel, String wallType) {
        Intent signUpLoginIntent = new Intent(context, RegWallActivity.class);
        signUpLoginIntent.putExtra("SIGN_UP_LOGIN", true);
        signUpLoginIntent.putExtra("CHANNEL", channel);
        signUpLoginIntent.putExtra("WALL_TYPE", wallType);
        fragment.startActivityForResult(signUpLoginIntent, 5479);
        context.overridePendingTransition(R.anim.slide_up_fragment, R.anim.stay);
    }

    private void startLoginOrRegisterFragment(Intent intent) {

        // Both flags default to false, so an intent with neither opens no form. The checks are
        // independent, so an intent with both opens register and then login.
        boolean shouldStartRegister = intent.getBooleanExtra("SIGN_UP_REGISTER", false);
        boolean shouldStartLogin = intent.getBooleanExtra("SIGN_UP_LOGIN", false);
        String channel = intent.getStringExtra("CHANNEL");
        String wallType = intent.getStringExtra("WALL_TYPE");

        if (shouldStartRegister) {
            launchRegisterFragment(channel, wallType);
        }
        if (shouldStartLogin) {
            // Only the channel is passed to the login form.
            launchLoginFragment(channel);
        }
    }


    @Override
    public void cancelSignupRegistration() {
        super.cancelSignupRegistration();
        // Going through onBackPressed gives cancelling the same RESULT_CANCELED and slide-down
        // exit as Back.
        onBackPressed();
    }

    @Override
    public void closeActivity(boolean successfulRegistration) {
        // For example, closeActivity(true) returns RESULT_OK to the launching fragment and
        // closeActivity(false) returns RESULT_CANCELED.
        int activityResult = successfulRegistration ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        setResult(activityResult);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_fragment);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public final int getFragmentSlideInAnimation() {
        // Both fragment animations return 0, while the activity runs its own slide-up and
        // slide-down transitions.
        return 0;
    }

    @Override
    public final int getFragmentSlideOutAnimation() {
        return 0;
    }

    /**
     * The forms look as they do in LoginRegisterActivity, which the current article pages open.
     */
    @Override
    protected FragmentStyleOverride getStyleOverride() {
        return new LoginRegisterActivity.StyleOverride();
    }

    @Override
    protected void initComponent() {
        // Fills this activity's injected members from the application-wide component.
        NewsApp.getApp().getComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        // After super runs, the result is set and finish is called, so Back always ends with
        // RESULT_CANCELED and the slide-down exit.
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Fragments restored from saved state are already in place.
        if (intent != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            startLoginOrRegisterFragment(intent);
        }
    }
}
