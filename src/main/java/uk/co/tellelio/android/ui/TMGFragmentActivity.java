package uk.co.tellelio.android.ui;

import android.support.v4.app.FragmentActivity;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Base FragmentActivity that logs onResume through Crashlytics.
 */
public class TMGFragmentActivity extends FragmentActivity {
  /**
   * getClass() names the concrete subclass, so each screen logs under its own name.
   */
  @Override protected void onResume() {
    super.onResume();
    TMGLog.iWithCrashlytics(getClass(), "onResume");
  }
}
