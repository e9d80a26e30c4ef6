/*
 * Reads and writes two values in the app's default SharedPreferences: the current tab position and
 * a global write-view-state flag. Each write uses commit, which writes to storage synchronously
 * before returning.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

  /**
   * Returns 0 when no position has been stored yet.
   */
  public static int getCurrentTabPosition(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs.getInt("currentTabPosition", 0);
  }

  /**
   * tabPos is unboxed for putInt, so passing null throws a NullPointerException.
   */
  public static void setCurrentTabPosition(Context context, Integer tabPos) {
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putInt("currentTabPosition", tabPos)
        .commit();
  }

  /**
   * Returns true when the flag has never been set.
   */
  public static boolean getWriteViewState(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs.getBoolean("GLOBAL_WRITE_VIEW_STATE", true);
  }

  public static void setGlobalWriteViewState(Context context, boolean writeViewState) {
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putBoolean("GLOBAL_WRITE_VIEW_STATE", writeViewState)
        .commit();
  }
}
