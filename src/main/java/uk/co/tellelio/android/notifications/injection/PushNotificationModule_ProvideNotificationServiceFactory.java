/*
 * Generated factory that returns the NotificationManager the module looks up from its service on
 * each get(). If the lookup yields null, checkNotNull throws a NullPointerException instead of
 * handing null to the injected member. create() just wraps the given module.
 */
package uk.co.tellelio.android.notifications.injection;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationModule_ProvideNotificationServiceFactory implements Factory<NotificationManager> {
  private final PushNotificationModule module;

  public PushNotificationModule_ProvideNotificationServiceFactory(PushNotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.checkNotNull(
        module.provideNotificationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(PushNotificationModule module) {
    return new PushNotificationModule_ProvideNotificationServiceFactory(module);
  }
}
