/*
 * Static setters that put the crash log, content repository and remote config into a push service
 * instance. They write its package-private fields, so those fields must stay non-private.
 */
package uk.co.tellelio.android.notifications;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.content.ContentRepository;

public final class PushNotificationListenerService_MembersInjector {
  public static void injectDiagnostics(PushNotificationListenerService instance,
      CrashDiagnostics diagnostics) {
    instance.diagnostics = diagnostics;
  }

  public static void injectContentRepo(PushNotificationListenerService instance,
      ContentRepository contentRepo) {
    instance.contentRepo = contentRepo;
  }

  public static void injectConfig(PushNotificationListenerService instance, RemoteConfig config) {
    instance.config = config;
  }
}
