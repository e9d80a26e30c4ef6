/*
 * Builds the settings screen from the settings_preference XML and wires each entry's click to a
 * screen. Account and credits open their activities, feedback opens an options dialog, and help,
 * legal and privacy open bundled HTML pages in WebViewActivity with a title and URL extra. A font
 * size list offers the three labels, stores the choice under TMG_FONT_SIZE in the default
 * SharedPreferences and pushes it to the application on every change. All wiring happens in
 * onCreate after the XML is loaded, because every findPreference lookup depends on that hierarchy.
 */
package uk.co.tellelio.android.ui.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceManager;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.WebViewActivity;
import uk.co.tellelio.android.ui.dialogs.FeedbackOptionsDialog;
import uk.co.tellelio.android.util.Util;

public class SettingsFragment extends TMGPreferenceFragment {

    /**
     * Fragment tag the feedback dialog is shown under, so it can be found in the fragment manager.
     */
    public static final String FEEDBACK_OPTIONS_DIALOG_TAG = "FEEDBACK_OPTIONS_DIALOG";

    /**
     * Bundled asset page passed as the URL extra to WebViewActivity; the legal and privacy paths
     * below are used the same way.
     */
    public static final String HELP_PATH = "file:///android_asset/help.html";

    private static final String LEGAL_PATH = "file:///android_asset/terms_conditions.htm";

    private static final String PRIVACY_PATH = "file:///android_asset/privacy.html";

    /**
     * Key holding the chosen font label; it is not the list preference's own key, so the change
     * listener writes it explicitly.
     */
    public static final String PREFERENCE_FONT_SIZE_KEY = "TMG_FONT_SIZE";

    /**
     * Fallback when TMG_FONT_SIZE is absent; it equals labels[0].
     */
    public static final String defaultSize = "Small";

    private Preference myAccount;

    private Preference feedback;

    private Preference help;

    private Preference legal;

    private Preference privacy;

    private Preference credits;

    private ListPreference list;

    private SharedPreferences preferences ;

    /**
     * Label last read or chosen, mirrored into the list's summary.
     */
    public String selectedSize;

    private Preference appVersion;

    /**
     * Used as both entries and entry values, so the value handed to the change listener is the
     * shown label itself: picking the second entry yields Medium.
     */
    private CharSequence [] labels={ "Small","Medium","Large"};

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Must run before any findPreference call below, which would otherwise find nothing to
        // return.
        addPreferencesFromResource( R.xml.settings_preference );

        myAccount = findPreference( "my_account" );
        // Each click listener returns true to mark the click as handled.
        myAccount.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {
                startActivity( new Intent( getActivity(), MyAccountActivity.class ) );
                return true;
            }
        } );

        feedback = findPreference( "feedback" );
        feedback.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {
                // A fresh dialog is created on every click and shown under the fixed tag.
                FeedbackOptionsDialog feedbackDialog = FeedbackOptionsDialog.newInstance();
                feedbackDialog.show( getFragmentManager(), FEEDBACK_OPTIONS_DIALOG_TAG );
                return true;
            }
        } );

        help = findPreference( "help" );
        help.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {

                // Help is the only entry that also records an analytics event before opening.
                Util.createEasyTrackerEvent( getActivity(), "ui_action", "Menu option choose", getString(
                        R.string.tapped_help_label ), null );

                Intent intent = new Intent( getActivity(), WebViewActivity.class );
                intent.putExtra( "TITLE", getString( R.string.help_label ) );
                intent.putExtra( "URL", HELP_PATH );
                // SLIDE_RIGHT and SETTINGS are passed with the same true values for help, legal
                // and privacy.
                intent.putExtra( "SLIDE_RIGHT", true );
                intent.putExtra( "SETTINGS", true );
                startActivity( intent );

                return true;
            }
        } );

        legal = findPreference( "legal" );
        legal.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {
                Intent intent = new Intent( getActivity(), WebViewActivity.class );
                intent.putExtra( "TITLE", getString( R.string.legal_label ) );
                intent.putExtra( "URL", LEGAL_PATH );
                intent.putExtra( "SLIDE_RIGHT", true );
                intent.putExtra( "SETTINGS", true );
                startActivity( intent );
                return true;
            }
        } );

        privacy = findPreference( "privacy" );
        privacy.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {
                Intent intent = new Intent( getActivity(), WebViewActivity.class );
                intent.putExtra( "TITLE", getString( R.string.privacy_policy_label ) );
                intent.putExtra( "URL", PRIVACY_PATH );
                intent.putExtra( "SLIDE_RIGHT", true );
                intent.putExtra( "SETTINGS", true );
                startActivity( intent );
                return true;
            }
        } );

        credits = findPreference( "credits" );
        credits.setOnPreferenceClickListener( new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick( Preference preference ) {
                Intent intent = new Intent( getActivity(), CreditsActivity.class );
                startActivity( intent );
                return true;
            }
        } );

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        list = (ListPreference) findPreference("tmg_font_sizes");

        list.setEntries(labels);
        list.setEntryValues(labels);

        // On first run TMG_FONT_SIZE is absent, so the list is preselected to Small; setValueIndex
        // sets the list's own value, not TMG_FONT_SIZE, which is why the read below still falls
        // back to defaultSize.
        if (!preferences.contains(PREFERENCE_FONT_SIZE_KEY)){
            list.setValueIndex(0);
        }

        selectedSize = preferences.getString(PREFERENCE_FONT_SIZE_KEY,defaultSize);
        // The summary shows the current label, for example Small on first run.
        list.setSummary(selectedSize);

        list.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is one of the entry values, so the cast to String holds; apply writes
                // asynchronously, and the application is told at once so the new size takes effect
                // without waiting for the write.
                selectedSize = (String)newValue;
                preferences.edit().putString(PREFERENCE_FONT_SIZE_KEY, selectedSize).apply();
                TMGApplication.getInstance().setFontSize(selectedSize);
                list.setSummary(selectedSize);

                // Returning true lets the ListPreference accept the value as its own as well.
                return true;
            }
        });

        appVersion = findPreference(  "app_version" );
        String appVersionNumber = Util.getApplicationVersionNo();
        // The app_version string is a format whose single argument is filled with the version
        // number.
        appVersion.setTitle(getString(R.string.app_version,appVersionNumber));

    }

}
