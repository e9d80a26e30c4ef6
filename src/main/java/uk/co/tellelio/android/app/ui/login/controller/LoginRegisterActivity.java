/*
 * Concrete login and registration screen that other activities start for a result. The static
 * launchers pack the mode, wall type, analytics source and an optional style override into Intent
 * extras. onCreate reads them back and starts either the register or the login fragment. The
 * activity finishes itself once back presses empty the fragment back stack, returning RESULT_OK
 * only when closeActivity is passed true.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dagger.android.AndroidInjection;
import uk.co.tellelio.android.R;

public final class LoginRegisterActivity extends LoginBaseActivity {

    /**
     * Starts as the built-in style and is replaced before the first fragment launch when the
     * launching Intent carries an override.
     */
    private LoginBaseActivity.FragmentStyleOverride styleOverride = new StyleOverride();

    /**
     * @param host       calling activity. Becomes the parent of this activity.
     * @param fragment   calling fragment. Not used
     * @param source     analytics source
     * @param wallSource wall type. Used in analytics
     */
    public static void launchRegistrationFromFragment(
            Activity host,
            Fragment fragment,
            String source,
            String wallSource) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        // The wall type goes into the start-argument slot and the source into the analytics slot,
        // and no style override is sent.
        packIntentParameters(launchIntent, true, wallSource, source, null);

        // Request code 5478 differs from the 5479 used by the other fixed-code launchers, which
        // lets the host tell this flow's result apart.
        host.startActivityForResult(launchIntent, 5478);
        // Called after startActivityForResult so the new activity slides up while the host stays
        // still.
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }


    /**
     * @param host       calling activity. Becomes the parent of this activity.
     * @param fragment   calling fragment. Not used
     * @param source     analytics source
     * @param wallSource wall type. Used in analytics
     */
    public static void launchLoginFromFragment(
            Activity host,
            Fragment fragment,
            String source,
            String wallSource) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        packIntentParameters(launchIntent, false, wallSource, source, null);

        host.startActivityForResult(launchIntent, 5479);
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }

    public static void launchRegistrationFromActivity(Activity host, String source) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        // No wall type is packed, so the registration page-view event receives a null wall type.
        packIntentParameters(launchIntent, true, null, source, null);

        host.startActivityForResult(launchIntent, 5479);
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }

    public static void launchRegistrationFromActivity(
            Activity host,
            String source,
            int activityResult,
            LoginBaseActivity.FragmentStyleOverride styleOverride) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        // The caller chooses the request code, and the style override is flattened into extras.
        packIntentParameters(launchIntent, true, null, source, styleOverride);

        host.startActivityForResult(launchIntent, activityResult);
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }

    @Deprecated
    public static void launchLoginFromActivity(Activity host, String source) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        packIntentParameters(launchIntent, false, null, source, null);

        host.startActivityForResult(launchIntent, 5479);
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }

    public static void launchLoginFromActivity(Activity host, String source, int activityResult) {
        final Intent launchIntent = new Intent(host, LoginRegisterActivity.class);

        packIntentParameters(launchIntent, false, null, source, null);

        host.startActivityForResult(launchIntent, activityResult);
        host.overridePendingTransition(R.anim.slide_up, R.anim.stay_still);
    }

    /**
     * The wall type travels under EXTRA_WALL_TYPE and the analytics source under
     * EXTRA_WALL_CHANNEL.
     */
    private static void packIntentParameters(Intent intent,
                                             boolean registerNotLogin,
                                             String startArgument,
                                             String analyticsSource,
                                             LoginBaseActivity.FragmentStyleOverride styleOverride) {
        intent.putExtra("EXTRA_IS_REGISTER", registerNotLogin);
        intent.putExtra("EXTRA_WALL_TYPE", startArgument);
        intent.putExtra("EXTRA_WALL_CHANNEL", analyticsSource);
        // The has-override flag is written even when there is no override, so the reader can tell
        // whether the six style extras exist.
        intent.putExtra("EXTRA_HAS_STYLE_OVERRIDE", styleOverride != null);
        // Only the six primitive values are copied, because the interface object itself is not put
        // into the Intent.
        if (styleOverride != null) {
            intent.putExtra("EXTRA_STYLE_OVERRIDE_SELECTED_BG_COLOUR", styleOverride.selectedBgColour());
            intent.putExtra("EXTRA_STYLE_OVERRIDE_UNSELECTED_BG_COLOUR", styleOverride.unselectedBgColour());
            intent.putExtra("EXTRA_STYLE_OVERRIDE_REGISTER_TITLE_TEXT", styleOverride.registerTitleText());
            intent.putExtra("EXTRA_STYLE_OVERRIDE_LOGIN_TITLE_TEXT", styleOverride.loginTitleText());
            intent.putExtra("EXTRA_STYLE_OVERRIDE_SHOW_REGISTER_GO_TO_LOGIN_LINK", styleOverride.showRegisterGoToLoginLink());
            intent.putExtra("EXTRA_STYLE_OVERRIDE_MASTHEAD_LAYOUT", styleOverride.mastheadLayout());
        }
    }

    /**
     * Rebuilds a style override from extras, or returns null when the has-override flag is missing
     * or false. Each missing style extra falls back to the value StyleOverride returns.
     */
    private static LoginBaseActivity.FragmentStyleOverride unpackStyleOverride(Intent intent) {
        final LoginBaseActivity.FragmentStyleOverride result;
        if (intent.getBooleanExtra("EXTRA_HAS_STYLE_OVERRIDE", false)) {
            final int selectedBgColour = intent.getIntExtra(
                    "EXTRA_STYLE_OVERRIDE_SELECTED_BG_COLOUR",
                    R.color.style_promo_default_selected_fragment_background);
            final int unselectedBgColour = intent.getIntExtra(
                    "EXTRA_STYLE_OVERRIDE_UNSELECTED_BG_COLOUR",
                    R.color.style_promo_default_unselected_fragment_background);
            final int registerTitleText = intent.getIntExtra(
                    "EXTRA_STYLE_OVERRIDE_REGISTER_TITLE_TEXT",
                    R.string.sign_up_title);
            final int loginTitleText = intent.getIntExtra(
                    "EXTRA_STYLE_OVERRIDE_LOGIN_TITLE_TEXT",
                    R.string.sign_up_have_account);
            final boolean showGoToLoginLink = intent.getBooleanExtra("EXTRA_STYLE_OVERRIDE_SHOW_REGISTER_GO_TO_LOGIN_LINK", false);
            final int mastheadLayout = intent.getIntExtra(
                    "EXTRA_STYLE_OVERRIDE_MASTHEAD_LAYOUT",
                    R.layout.view_login_masthead);
            // The anonymous class captures the final locals, so it returns fixed values.
            result = new LoginBaseActivity.FragmentStyleOverride() {
                @Override
                public int selectedBgColour() {
                    return selectedBgColour;
                }

                @Override
                public int unselectedBgColour() {
                    return unselectedBgColour;
                }

                @Override
                public int registerTitleText() {
                    return registerTitleText;
                }

                @Override
                public int loginTitleText() {
                    return loginTitleText;
                }

                @Override
                public int mastheadLayout() {
                    return mastheadLayout;
                }

                @Override
                public boolean showRegisterGoToLoginLink() {
                    return showGoToLoginLink;
                }
            };
        } else {
            result = null;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs injection and builds the analytics object, and the fragment launch
        // below needs both.
        super.onCreate(savedInstanceState);

        final Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // extract arguments from extras and instantiate appropriate fragment
        	startLoginOrRegisterFragment(launchIntent);
        }
    }

    @Override
    protected void initComponent() {
        // Called by LoginBaseActivity.onCreate before its own super.onCreate, and fills the
        // injected fields through dagger's Android injector.
        AndroidInjection.inject(this);
    }

    @Override
    protected LoginBaseActivity.FragmentStyleOverride getStyleOverride() {
        return styleOverride;
    }

    @Override
    public void closeActivity(boolean isLoginNotRegistration) {
        // The back-press and home-button closes pass false here, which gives RESULT_CANCELED.
        setResult(isLoginNotRegistration ? RESULT_OK : RESULT_CANCELED);
        finish();
        // Called after finish so the exit slides down while the caller stays still.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_down);
    }

    @Override
    public final int getFragmentSlideInAnimation() {
        // Zero means no animation resource, so the fragment transactions switch without animating.
        return 0;
    }

    @Override
    public final int getFragmentSlideOutAnimation() {
        return 0;
    }

    @Override
    public void cancelSignupRegistration() {
        // The base records a skip only when the register fragment is on top; the back press then
        // pops that fragment and may close the activity.
        super.cancelSignupRegistration();
        // close ourselves down if the login/register is skipped
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The base pops the top fragment first, and an empty stack closes the activity. For
        // example, with one fragment launched the count is 1; back pops it to 0 and the activity
        // finishes with RESULT_CANCELED.
        super.onBackPressed();
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            closeActivity(false);
        }
    }

    private void startLoginOrRegisterFragment(Intent launchIntent) {
		final boolean isRegisterNotLogin = launchIntent.getBooleanExtra("EXTRA_IS_REGISTER", false);
		final String wallSource = launchIntent.getStringExtra("EXTRA_WALL_TYPE");
		final String wallChannel = launchIntent.getStringExtra("EXTRA_WALL_CHANNEL");
		final LoginBaseActivity.FragmentStyleOverride styleOverride = LoginRegisterActivity.unpackStyleOverride(launchIntent);
		// The override is applied before the restore check, so any later launch from a restored
		// activity also uses it.
		if (styleOverride != null) {
			this.styleOverride = styleOverride;
		}
		// Launching again here would add a second copy of the fragment and send the page-view
		// event again.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// Fragments restored from saved state are already in place.
			return;
		}
		// The register flow receives both the source and the wall type, while the login flow
		// receives only the source.
		if (isRegisterNotLogin) {
			launchRegisterFragment(wallChannel, wallSource);
		} else {
			launchLoginFragment(wallChannel);
		}
	}

    /**
     * Default style used when no override is passed; its values match the fallbacks in
     * unpackStyleOverride.
     */
    public static final class StyleOverride implements LoginBaseActivity.FragmentStyleOverride {
        @Override
        public int selectedBgColour() {
            return R.color.style_promo_default_selected_fragment_background;
        }

        @Override
        public int unselectedBgColour() {
            return R.color.style_promo_default_unselected_fragment_background;
        }

        @Override
        public int registerTitleText() {
            return R.string.sign_up_title;
        }

        @Override
        public int loginTitleText() {
            return R.string.sign_up_have_account;
        }

        @Override
        public boolean showRegisterGoToLoginLink() {
            return false;
        }

        @Override
        public int mastheadLayout() {
            return R.layout.view_login_masthead;
        }
    }
}
