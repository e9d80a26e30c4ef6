package uk.co.tellelio.android.ui;

import android.app.Activity;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Base activity that logs onResume through Crashlytics.
 */
public class TMGActivity extends Activity {

  /**
   * getClass() names the concrete subclass, so each screen logs under its own name.
   */
  @Override protected void onResume() {
    super.onResume();
    TMGLog.iWithCrashlytics(getClass(), "onResume");
  }
}
