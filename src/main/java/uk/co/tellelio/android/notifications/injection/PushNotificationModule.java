/*
 * Supplies notification dependencies built from the service held by the module. The module must
 * therefore be constructed with that service before the component is built.
 */
package uk.co.tellelio.android.notifications.injection;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.notifications.PushNotificationListenerService;

/**
 * Module that provides required dependencies for push
 * notifications
 */
@Module
@PushNotificationScope
public class PushNotificationModule {

    private PushNotificationListenerService service;

    public PushNotificationModule(PushNotificationListenerService service) {
        this.service = service;
    }

    /**
     * Cast from the system service lookup; a null result fails in the generated factory's null
     * check.
     */
    @Provides
    NotificationManager provideNotificationService() {
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    NotificationCompat.Builder provideNotificationBuilder() {
        return new NotificationCompat.Builder(service);
    }
}
