/*
 * Generated factory for notification builders. Each get() calls the module, which creates a fresh
 * NotificationCompat.Builder for the service, and rejects a null result with a
 * NullPointerException carrying the message below. The static create() wraps a module instance.
 */
package uk.co.tellelio.android.notifications.injection;

import android.support.v4.app.NotificationCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationModule_ProvideNotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final PushNotificationModule module;

  public PushNotificationModule_ProvideNotificationBuilderFactory(PushNotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationCompat.Builder get() {
    return Preconditions.checkNotNull(
        module.provideNotificationBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationCompat.Builder> create(PushNotificationModule module) {
    return new PushNotificationModule_ProvideNotificationBuilderFactory(module);
  }
}
