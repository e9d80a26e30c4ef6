/*
 * Preference screen listing third-party libraries from an XML resource. Each of the seven entries,
 * when tapped, opens its own summary text as a URI in an external viewer. Each entry gets its own
 * listener, which captures the summary at creation.
 */
package uk.co.tellelio.android.ui.preferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import uk.co.tellelio.android.R;

public class CreditsFragment extends TMGPreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.credits_preference);

        // findPreference returns null for a key that is not in the XML, and the next line would
        // then throw NullPointerException; an entry with no summary fails the same way.
        Preference preference = findPreference("otto");

        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("volley");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("showcase_view");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("touch_image_view");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("facebook_sdk");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("google_gson");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));

        preference = findPreference("commons_lang");
        preference.setOnPreferenceClickListener(new CreditsEntryClickListener(preference.getSummary().toString()));
    }

    private class CreditsEntryClickListener implements Preference.OnPreferenceClickListener {

        /**
         * Summary text captured when the listener was made; later changes to the summary are not
         * seen.
         */
        private final String src;

        public CreditsEntryClickListener(String source) {
            this.src = source;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // ACTION_VIEW lets the system choose an app for the URI; if no app handles it,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(src));
            startActivity(intent);
            // Returning true marks the click as handled.
            return true;
        }
    }

}
