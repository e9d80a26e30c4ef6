/*
 * Base preference fragment that logs each resume through TMGLog, tagged with the runtime subclass.
 */
package uk.co.tellelio.android.ui.preferences;

import android.preference.PreferenceFragment;

import uk.co.tellelio.android.util.TMGLog;

public class TMGPreferenceFragment extends PreferenceFragment {

    @Override
    public void onResume() {
        super.onResume();
        TMGLog.iWithCrashlytics( getClass(), "onResume" );
    }
}
