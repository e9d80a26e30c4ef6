/*
 * Turns push data messages into system notifications. Tapping one opens the in-app browser on a
 * deep link, or the splash screen when there is none. onCreate injects dependencies and creates
 * the notification manager and one shared builder before the base class starts. onMessageReceived
 * copies the data into a Bundle, skips messages with no text, and picks a random number. That
 * number is the PendingIntent request code, the deep-link intent action and the notification id.
 * It then builds a one-intent task stack and shows the notification. Refreshed tokens go to Config
 * as the push identifier.
 */
package uk.co.tellelio.android.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.adobe.mobile.Config;
import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;
import java.util.Random;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.splash.controller.SplashActivity;

public class PushNotificationListenerService extends FirebaseMessagingService {

  /**
   * These fields are package-private so the members injector can assign them directly.
   */
  CrashDiagnostics diagnostics;
  ContentRepository contentRepo;
  RemoteConfig config;
  private NotificationManager notificationManager;
  /**
   * This single builder is reused for every message, so a field set for one notification and not
   * set again carries over to the next.
   */
  private NotificationCompat.Builder notificationBuilder;

  /**
   * Injection runs before super.onCreate, so the fields and builder are ready before any message
   * callback.
   */
  @Override public void onCreate() {
    injectDependencies();
    super.onCreate();
  }

  @Override public void onNewToken(String token) {
    super.onNewToken(token);
    Config.setPushIdentifier(token);
  }

  private void injectDependencies() {
    AndroidInjection.inject(this);
    notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationBuilder = new NotificationCompat.Builder(this);
  }

  @Override public void onMessageReceived(RemoteMessage message) {
    super.onMessageReceived(message);
    Map<String, String> data = message.getData();
    Bundle payload = createBundle(data);

    String actualMessage = data.get("message");
    String adobeDeepLink = data.get("adb_deeplink");

    // A null or empty "message" entry means no notification is shown, even though the payload
    // Bundle was already built.
    if (Strings.isNullOrEmpty(actualMessage)) {
      return;
    }

    // nextInt(Integer.MAX_VALUE - 1) gives 0 to Integer.MAX_VALUE - 2. Distinct codes keep
    // FLAG_UPDATE_CURRENT from rewriting the extras of an earlier notification's PendingIntent;
    // equal codes can still collide by chance.
    int messageId = generateRandomRequestCode();
    Timber.d("Push Notification Message RequestCode: %d", messageId);

    final PendingIntent pendingIntent =
        getLaunchPendingIntent(payload, actualMessage, adobeDeepLink, messageId).
            getPendingIntent(messageId, PendingIntent.FLAG_UPDATE_CURRENT);

    showNotification(actualMessage, pendingIntent, messageId);
  }

  private TaskStackBuilder getLaunchPendingIntent(Bundle payload, String actualMessage,
      String adobeDeepLink, int messageId) {
    // TextUtils.isEmpty is true for both null and "", so either case takes the splash branch.
    boolean hasDeepLink = !TextUtils.isEmpty(adobeDeepLink);

    Intent intent = new Intent();
    TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);

    if (hasDeepLink) {
      // With the message id as the action, intents for different deep links are not equal under
      // Intent.filterEquals.
      intent.setAction(String.valueOf(messageId));
      intent.setClass(this, BrowserActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("from_link", true);
      intent.putExtra("headline", actualMessage);
      intent.putExtra("link", adobeDeepLink);

      diagnostics.log("PushNotificationListenerService -> launch with deep link. " + "URL="
          + adobeDeepLink);
      // Starts caching the linked article before the user taps the notification, under the
      // content API address that BrowserActivity.showLinkedArticle asks for.
      contentRepo.warmCacheSingleArticle(
          config.contentApiEndpoint() + "article?url=" + Utils.encodeUrl(adobeDeepLink));
    } else {
      // This replaces the blank intent, so none of the deep-link extras apply. MAIN plus LAUNCHER
      // mirrors a launcher-icon start, and CLEAR_TOP removes activities above an existing
      // SplashActivity.
      intent = new Intent(this, SplashActivity.class);
      intent.setAction(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

      diagnostics.log("PushNotificationListenerService -> launch with no link");
    }

    // The payload is added last, so a data key named "from_link", "headline" or "link" overrides
    // the value set above with its string.
    intent.putExtras(payload);

    taskBuilder.addNextIntent(intent);
    return taskBuilder;
  }

  private void showNotification(String actualMessage, PendingIntent pendingIntent, int messageId) {
    // Android 8.0 and later need a channel id on each notification. Creating a channel whose id
    // already exists does not make a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "The_Telegraph";
      String channelName = "The Telegraph App";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
      notificationManager.createNotificationChannel(channel);

      // setDefaults(-1) equals Notification.DEFAULT_ALL, turning on default sound, vibration and
      // lights.
      notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
          .setContentTitle(getString(R.string.app_name))
          .setContentText(actualMessage)
          .setStyle(new NotificationCompat.BigTextStyle().bigText(actualMessage))
          .setContentIntent(pendingIntent)
          .setDefaults(-1)
          .setChannelId(channelId)
          .setAutoCancel(true);
    } else {
      notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
          .setContentTitle(getString(R.string.app_name))
          .setContentText(actualMessage)
          .setStyle(new NotificationCompat.BigTextStyle().bigText(actualMessage))
          .setContentIntent(pendingIntent)
          .setDefaults(-1)
          .setAutoCancel(true);
    }

    // 21 is Lollipop, the first level where lock-screen visibility exists.
    if (Build.VERSION.SDK_INT >= 21) {
      setMaterialDesignNotificationFlags(notificationBuilder);
    }

    // Each random id makes a separate notification instead of replacing the previous one.
    notificationManager.notify(messageId, notificationBuilder.build());
  }

  /**
   * Every data entry becomes a String extra under the same key; an empty map gives an empty
   * Bundle.
   */
  private static Bundle createBundle(Map<String, String> data) {
    Bundle bundle = new Bundle();
    for (String key : data.keySet()) {
      bundle.putString(key, data.get(key));
    }
    return bundle;
  }

  /**
   * The annotation only quiets the API-level lint check; the caller guards with the SDK_INT test.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private static void setMaterialDesignNotificationFlags(
      NotificationCompat.Builder builder) {
    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
  }

  private int generateRandomRequestCode() {
    return new Random().nextInt(Integer.MAX_VALUE - 1);
  }
}
