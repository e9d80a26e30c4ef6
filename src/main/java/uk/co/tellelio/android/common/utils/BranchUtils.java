/*
 * Reads two boolean flags from Branch referring parameters, returning false and logging an error
 * when a key is missing or its value is not a boolean.
 */
package uk.co.tellelio.android.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BranchUtils {
  public static final BranchUtils INSTANCE = new BranchUtils();

  public static boolean isFreshInstall(JSONObject referringParams) {
    boolean isFreshInstall = false;
    try {
      // JSONObject.getBoolean also accepts the strings "true" and "false". A missing key throws,
      // which leaves the default of false.
      isFreshInstall = referringParams.getBoolean("+is_first_session");
    } catch (JSONException e) {
      Timber.e(e, "If we see this, Branch is as broken as it appears to be");
    }

    return isFreshInstall;
  }

  public static boolean isOpenedFromLink(JSONObject referringParams) {
    boolean isOpenedFromLink = false;
    try {
      isOpenedFromLink = referringParams.getBoolean("+clicked_branch_link");
    } catch (JSONException e) {
      Timber.e(e, "If we see this, Branch is as broken as it appears to be");
    }
    return isOpenedFromLink;
  }
}
