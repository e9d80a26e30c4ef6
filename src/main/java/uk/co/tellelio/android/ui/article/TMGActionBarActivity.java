/*
 * Base activity that logs every resume through TMGLog.iWithCrashlytics, tagged with the concrete
 * subclass.
 */
package uk.co.tellelio.android.ui.article;

import android.support.v7.app.ActionBarActivity;

import uk.co.tellelio.android.util.TMGLog;

public class TMGActionBarActivity extends ActionBarActivity {

    @Override
    protected void onResume() {
        super.onResume();
        TMGLog.iWithCrashlytics(getClass(), "onResume");
    }
}
