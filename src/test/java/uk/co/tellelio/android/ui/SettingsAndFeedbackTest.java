/*
 * Robolectric tests for the settings screen, the account page, credits, the My Stories section
 * picker, the background update popup and the feedback flow. Preference screens are driven by
 * calling their listeners directly: click for click listeners, onPreferenceChange for value
 * changes. Resulting launches are read from the application's queue with nextStarted. Saved state
 * is checked through the app object and the default shared preferences.
 */
package uk.co.tellelio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.dialogs.FeedbackOptionsDialog;
import uk.co.tellelio.android.ui.preferences.BackgroundSettingsPopup;
import uk.co.tellelio.android.ui.preferences.CreditsActivity;
import uk.co.tellelio.android.ui.preferences.MyAccountActivity;
import uk.co.tellelio.android.ui.preferences.MyNewsFilterActivity;
import uk.co.tellelio.android.ui.preferences.SettingsActivity;
import uk.co.tellelio.android.util.SubscriptionName;

public class SettingsAndFeedbackTest extends LegacyServerTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Assumes the preference exists and has a click listener; if either is missing, a
     * NullPointerException is thrown. The listener's return value is ignored.
     */
    private static void click(PreferenceFragment screen, String key) {
        Preference preference = screen.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    @Test
    public void settingsChangeTheTextSizeAndOpenTheHelpPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment);

        Preference sizes = screen.findPreference("tmg_font_sizes");
        // Only the listener runs here, so the asserts show what the listener itself passes to the
        // app and sets as the summary.
        sizes.getOnPreferenceChangeListener().onPreferenceChange(sizes, "Large");
        assertEquals("Large", app.getFontSize());
        assertEquals("Large", sizes.getSummary());

        click(screen, "help");
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void myAccountShowsThePrintSubscriptionAndLogsOutToTheStateBeforeLogin() {
        // Previous state 1 is stored before the account is put in state 4 with a print
        // subscription. Logout must restore state 1 and clear the subscription name and TS number.
        app.setPreviousSubscriptionState(1);
        app.setSubscriptionState(4);
        app.setSubscriptionName(SubscriptionName.Print);
        app.setTsNumber("TS1234567");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();

        assertEquals("Subscription: active", ((TextView) account.findViewById(R.id.subscription_type_label)).getText().toString());
        assertEquals("Type: Print", ((TextView) account.findViewById(R.id.subscription_type_name)).getText().toString());
        // With a subscription set, the login label is hidden.
        assertEquals(View.GONE, account.findViewById(R.id.login_label).getVisibility());

        account.findViewById(R.id.logout_label).performClick();
        // The logout click adds the confirm dialog through a transaction, so it is executed before
        // the tag lookup. Idling the looper after the positive button lets logout finish before
        // the checks.
        account.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("LOGOUT_CONFIRM_DIALOG");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.getSubscriptionState());
        assertNull(app.getSubscriptionName());
        assertNull(app.getTsNumber());
        assertTrue(account.isFinishing());
    }

    @Test
    public void creditsOpenTheLibrariesPages() {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();

        // Clicking the otto credit queues an intent whose data is that library's page address.
        click((PreferenceFragment) credits.getFragmentManager().findFragmentById(R.id.creditsFragment), "otto");

        assertEquals("https://github.com/square/otto", nextStarted().getDataString());
    }

    @Test
    public void myStoriesSectionsAreChosenAndSaved() {
        Activity filter = Robolectric.buildActivity(MyNewsFilterActivity.class).setup().get();
        PreferenceFragment sections = (PreferenceFragment) filter.getFragmentManager().findFragmentById(R.id.filtersFragment);

        CheckBoxPreference sport = (CheckBoxPreference) sections.findPreference("sport");
        // The change is passed to the listener and then confirmed with the done action. Afterwards
        // the stored MY_NEWS_SECTIONS holds only sport, and the screen finishes with RESULT_OK.
        sport.getOnPreferenceChangeListener().onPreferenceChange(sport, true);
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));

        assertEquals(Collections.singleton("sport"),
                PreferenceManager.getDefaultSharedPreferences(app).getStringSet("MY_NEWS_SECTIONS", null));
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void backgroundUpdatesAreScheduledAtTheChosenInterval() {
        BackgroundSettingsPopup popup = Robolectric.buildActivity(BackgroundSettingsPopup.class).setup().get();
        ListView intervals = popup.findViewById(R.id.listview);

        // The row is built through the adapter and its item view clicked. Row index 3 is expected
        // to store setting 4, after which the alarm repeats every 4 * INTERVAL_HOUR.
        intervals.getAdapter().getView(3, null, intervals).findViewById(R.id.backgroundSettingsItem).performClick();
        popup.findViewById(R.id.okButton).performClick();

        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("backgroud_updates_settings", 0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(4 * AlarmManager.INTERVAL_HOUR, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void feedbackLeadsToRatingTheAppOrWritingToUs() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The feedback preference adds a dialog fragment under the settings fragment's tag
        // constant. Pending transactions run first so the lookup finds it.
        click((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment), "feedback");
        settings.getFragmentManager().executePendingTransactions();
        FeedbackOptionsDialog options = (FeedbackOptionsDialog) settings.getFragmentManager()
                .findFragmentByTag(uk.co.tellelio.android.ui.preferences.SettingsFragment.FEEDBACK_OPTIONS_DIALOG_TAG);

        // The positive choice leads to the happy screen, whose rate button opens the market
        // details URI for this app's package.
        options.getView().findViewById(R.id.review_positive_label).performClick();
        HappyFeedbackActivity happy = Robolectric.buildActivity(HappyFeedbackActivity.class, nextStarted()).setup().get();
        happy.findViewById(R.id.rate_view).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());

        // The unhappy screen is built directly rather than from the dialog. Its email button
        // starts an intent that carries the real one in EXTRA_INTENT, which must be a SENDTO with
        // a mailto address.
        UnhappyFeedbackActivity unhappy = Robolectric.buildActivity(UnhappyFeedbackActivity.class).setup().get();
        unhappy.findViewById(R.id.email_view).performClick();
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getDataString().startsWith("mailto:"));
    }
}
