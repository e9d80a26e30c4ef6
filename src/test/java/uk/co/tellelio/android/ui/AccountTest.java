/*
 * Tests the account screens against the legacy server: log-in for digital and print accounts, a
 * wrong password, password reset, the migration-failure login, the welcome screen, subscription
 * terms, the no-subscription screen, trial extension and the trial start on a first article.
 * Accounts are created on the test server before the screen runs. Clicks start network work, so
 * tests poll with await and then read the next activity the application recorded. awaitStarted
 * peeks without removing and nextStarted removes, so each started activity is read once.
 */
package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.billing.ui.SubscriptionTermsAndConditionsActivity;
import uk.co.tellelio.android.migration.MigrationFailureLoginActivity;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.ArticleActivity;
import uk.co.tellelio.android.ui.dialogs.TrialEndedWithExtendActivity;
import uk.co.tellelio.android.ui.dialogs.TrialStartDialog;
import uk.co.tellelio.android.util.SubscriptionName;

public class AccountTest extends LegacyServerTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException when the view is not an EditText.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void awaitStarted() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Logs in on the given login screen and waits for the screen it opens. */
    private static Intent logIn(Activity login, String identifier, String secret) {
        type(login, R.id.identifier, identifier);
        type(login, R.id.secret, secret);
        login.findViewById(R.id.logInBtn).performClick();
        awaitStarted();
        return nextStarted();
    }

    @Test
    public void digitalSubscriberLogsInAndGoesHome() {
        // The digital account has no print number or postcode and is created with the last flag
        // true.
        server.accounts().addAccount("digital@example.com", "secret", null, null, true);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();

        Intent home = logIn(login, "digital@example.com", "secret");

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After this login, the app holds subscription state 4 and the Digital name.
        assertEquals(4, app.getSubscriptionState());
        assertEquals(SubscriptionName.Digital, app.getSubscriptionName());
    }

    @Test
    public void printReaderWithoutSubscriptionLogsInToTheNoSubscriptionScreen() {
        // The print account logs in with its subscriber number and postcode, and is created with
        // the last flag false.
        server.accounts().addAccount("print@example.com", "secret", "TS7654321", "AB1 2CD", false);
        // The state is set to 1 beforehand, and it is expected to stay 1 after login.
        app.setSubscriptionState(1);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // After the print link, logIn types the number and postcode into the same identifier and
        // secret fields.
        login.findViewById(R.id.print_link).performClick();

        Intent noSubscription = logIn(login, "TS7654321", "AB1 2CD");

        assertEquals(NoSubscriptionActivity.class.getName(), noSubscription.getComponent().getClassName());
        assertEquals(1, app.getSubscriptionState());
        assertEquals(SubscriptionName.Print, app.getSubscriptionName());
    }

    @Test
    public void wrongPasswordIsToldAndTheFormComesBack() {
        server.accounts().addAccount("forgetful@example.com", "secret", null, null, true);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.identifier, "forgetful@example.com");
        type(login, R.id.secret, "wrong");
        login.findViewById(R.id.logInBtn).performClick();

        // The form is shown again once the failed request returns, so the test waits for that.
        await(() -> login.findViewById(R.id.login_form).isShown());
        // Advancing the looper clock by 500 ms lets work posted with up to that delay run before
        // the message dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(login.getFragmentManager().findFragmentByTag("TELEGRAPH_DIALOG_MESSAGE"));
        // The state stays -1, so the failed login changed nothing.
        assertEquals(-1, app.getSubscriptionState());
    }

    @Test
    public void forgottenPasswordSendsTheResetAndReturnsToLogin() {
        // The identifier arrives as an extra, so submitting needs no typing.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent().putExtra(LogInActivity.FORGOT_PASSWORD_IDENTIFIER_FLAG, "reader@example.com")).setup().get();

        forgot.findViewById(R.id.submit_btn).performClick();
        awaitStarted();

        Intent login = nextStarted();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the sent flag set; the default false means a missing
        // extra fails the test.
        assertTrue(login.getBooleanExtra(ForgotPasswordActivity.FORGOT_PASSWORD_SENT_FLAG, false));
    }

    @Test
    public void migrationFailureLoginExplainsTheNewLogin() {
        MigrationFailureLoginActivity login = Robolectric.buildActivity(MigrationFailureLoginActivity.class).setup().get();

        assertEquals(login.getString(R.string.migration_failure_message),
                ((TextView) login.findViewById(R.id.migration_failure_message)).getText().toString());
        // isShown is true only when the button and all its ancestors are visible.
        assertTrue(login.findViewById(R.id.logInBtn).isShown());
    }

    @Test
    public void welcomeStartsTheTrialOrFindsNoPlaySubscriptionToRestore() {
        ActivityController<WelcomeFreshInstallActivity> controller = Robolectric.buildActivity(WelcomeFreshInstallActivity.class).setup();
        WelcomeFreshInstallActivity welcome = controller.get();

        // no Play Store here, so there is no subscription to restore
        welcome.findViewById(R.id.welcome_restore_subscription_option).performClick();
        // The dialog is read right after the click with no idling, so it must be shown within the
        // click.
        assertEquals(welcome.getString(R.string.subscription_unsupported_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The dialog is dismissed before the next click.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        welcome.findViewById(R.id.try_app).performClick();
        // try_app finishes the welcome with RESULT_OK at once, with no waiting.
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
    }

    @Test
    public void subscribingNeedsPlayBilling() {
        SubscriptionTermsAndConditionsActivity terms = Robolectric.buildActivity(SubscriptionTermsAndConditionsActivity.class).setup().get();

        // The terms are a local asset loaded into the WebView; the shadow reports the last URL
        // loaded.
        assertEquals("file:///android_asset/terms_conditions.htm",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.t_and_c_body)).getLastLoadedUrl());
        terms.findViewById(R.id.accept_button).performClick();
        AlertDialog unsupported = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(terms.getString(R.string.subscription_unsupported_title), shadowOf(unsupported).getTitle().toString());
        // Accepting only shows the unsupported dialog, and the state stays -1.
        assertEquals(-1, app.getSubscriptionState());
    }

    @Test
    public void noSubscriptionScreenCallsFromItsLinkAndKeepsTheExpiredMessage() {
        ActivityController<NoSubscriptionActivity> controller = Robolectric.buildActivity(NoSubscriptionActivity.class,
                new Intent().putExtra("subscriptionExpired", true)).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("uk.co.tellelio://call"));
        // The custom-scheme link is first checked to resolve to this activity, so the newIntent
        // call below follows the app's own routing.
        assertEquals(NoSubscriptionActivity.class.getName(),
                app.getPackageManager().resolveActivity(link.setPackage(app.getPackageName()), 0).activityInfo.name);

        // newIntent delivers the link to the existing activity, which starts a dial intent.
        controller.newIntent(link);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800 000 0000", dial.getDataString());

        // recreated from its saved state, the screen still tells of the expired subscription
        Bundle saved = new Bundle();
        // The state is saved from the first activity and restored into a new one built without the
        // expired extra, so the expired message below can only come from the saved state.
        controller.saveInstanceState(saved);
        NoSubscriptionActivity again = Robolectric.buildActivity(NoSubscriptionActivity.class)
                .create(saved).start().restoreInstanceState(saved).resume().get();
        assertEquals(View.GONE, again.findViewById(R.id.no_subs_greeting_text).getVisibility());
        assertEquals(again.getString(R.string.expired_subs_message),
                ((TextView) again.findViewById(R.id.no_subs_greeting_message)).getText().toString());
    }

    @Test
    public void endedTrialIsExtendedOnceWithAnEmailAddress() {
        // The state is 3 before the extension.
        app.setSubscriptionState(3);
        TrialEndedWithExtendActivity extend = Robolectric.buildActivity(TrialEndedWithExtendActivity.class).setup().get();

        type(extend, R.id.email_input, "extend@example.com");
        extend.findViewById(R.id.trial_extend_button).performClick();
        // Finishing is awaited because the extension request ends later.
        await(extend::isFinishing);

        // A result code of 1 equals Activity.RESULT_FIRST_USER. After the extension, the state is
        // 1 and the trial is marked ended.
        assertEquals(1, shadowOf(extend).getResultCode());
        assertEquals(1, app.getSubscriptionState());
        assertTrue(app.isFreeTrialEnded());
    }

    @Test
    public void firstArticleOfAFreshInstallStartsTheTrial() {
        // A state of 0 here, with one headline a2 passed as a parcelable list, is the case under
        // test.
        app.setSubscriptionState(0);
        ArrayList<Headline> headlines = new ArrayList<>();
        headlines.add(new Headline("a2"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent()
                .putParcelableArrayListExtra("headlines_list", headlines)).setup().get();

        // The dialog fragment is added later, so it is awaited by its tag before use.
        await(() -> article.getSupportFragmentManager().findFragmentByTag("TrialStartDialog") != null);
        TrialStartDialog welcome = (TrialStartDialog) article.getSupportFragmentManager().findFragmentByTag("TrialStartDialog");
        // The label is formatted with the app's trial length in days.
        assertEquals(article.getString(R.string.trial_start_label, app.getTrialPeriodDaysNo()),
                ((TextView) welcome.getView().findViewById(R.id.trial_welcome_label)).getText().toString());
        welcome.getView().findViewById(R.id.ok_button).performClick();

        // Clicking OK sets the state to 1 within the click.
        assertEquals(1, app.getSubscriptionState());
    }
}
