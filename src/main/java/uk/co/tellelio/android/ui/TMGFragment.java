package uk.co.tellelio.android.ui;

import android.support.v4.app.Fragment;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Base fragment that logs onResume through Crashlytics.
 */
public class TMGFragment extends Fragment {
  /**
   * getClass() names the concrete subclass, so each fragment logs under its own name.
   */
  @Override public void onResume() {
    super.onResume();
    TMGLog.iWithCrashlytics(getClass(), "onResume");
  }
}
