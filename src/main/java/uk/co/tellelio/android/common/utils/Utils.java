/*
 * Static helpers for URL encoding, build checks against BuildConfig, Twitter credential selection,
 * intent resolution, price text substitution and a toast kept on screen for a chosen time. Build
 * types are compared case-insensitively, while the flavour is compared exactly. One build type can
 * satisfy several checks: "iap" counts as both debug and test, and "appium" as both automation and
 * test.
 */
package uk.co.tellelio.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import timber.log.Timber;
import uk.co.tellelio.android.BuildConfig;

public final class Utils {
  public static final Utils INSTANCE = new Utils();

  public static String encodeUrl(String val) {
    // Null and empty input both give an empty string, and null is returned only on the
    // encoding-exception path. URLEncoder uses form encoding, so a space becomes "+".
    if (TextUtils.isEmpty(val)) {
      return "";
    }

    String encoded = null;
    try {
      encoded = URLEncoder.encode(val, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Timber.e("Unable to encode url: %s", val);
    }
    return encoded;
  }

  public static String getTwitterKey() {
    // The values depend only on the prod flavour, not on the build type.
    return isProdBuild() ? "TWITTER_KEY_PROD_PLACEHOLDER" : "TWITTER_KEY_TEST_PLACEHOLDER";
  }

  public static String getTwitterSecret() {
    return isProdBuild() ? "TWITTER_SECRET_PROD_PLACEHOLDER"
        : "TWITTER_SECRET_TEST_PLACEHOLDER";
  }

  public static boolean isAutomationBuild() {
    return BuildConfig.BUILD_TYPE.equalsIgnoreCase("appium");
  }

  public static boolean isDebugBuild() {
    return BuildConfig.BUILD_TYPE.equalsIgnoreCase("debug")
        || BuildConfig.BUILD_TYPE.equalsIgnoreCase("iap");
  }

  public static boolean isIntentAvailable(Context context, Intent mediaIntent) {
    final PackageManager mgr = context.getPackageManager();
    // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the category an
    // implicit startActivity call uses.
    List<ResolveInfo> list = mgr.queryIntentActivities(mediaIntent, PackageManager.MATCH_DEFAULT_ONLY);
    return !list.isEmpty();
  }

  public static boolean isProdBuild() {
    return "prod".equals(BuildConfig.FLAVOR);
  }

  public static boolean isReleaseBuild() {
    return BuildConfig.BUILD_TYPE.equalsIgnoreCase("release");
  }

  public static boolean isTestBuild() {
    return BuildConfig.BUILD_TYPE.equalsIgnoreCase("qa") || BuildConfig.BUILD_TYPE.equalsIgnoreCase(
        "qa_charles") || BuildConfig.BUILD_TYPE.equalsIgnoreCase("iap") || BuildConfig.BUILD_TYPE.equalsIgnoreCase(
        "rc") || BuildConfig.BUILD_TYPE.equalsIgnoreCase("appium");
  }

  public static String replacePricePlaceholder(String s, String replaceWith) {
    // String.replace is literal, so "$$$" is not treated as a regex and every occurrence is
    // replaced.
    return s.replace("$$$", replaceWith);
  }

  public static void showToastForTime(Context context, String message, long time) {
    final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

    toast.show();

    // The same short toast is shown again on each one-second tick and when the timer finishes,
    // which keeps it visible for about time milliseconds.
    new CountDownTimer(time, 1000) {
      public void onTick(long millisUntilFinished) { toast.show();}

      public void onFinish() { toast.show();}
    }.start();
  }
}
