/*
 * Dagger component that fills a PushNotificationListenerService's injected members using
 * PushNotificationModule, which must be supplied with the service.
 */
package uk.co.tellelio.android.notifications.injection;

import dagger.Component;

import uk.co.tellelio.android.notifications.PushNotificationListenerService;

/**
 * Component for push notifications
 */
@Component(modules = {PushNotificationModule.class})
public interface PushNotificationComponent {

    void inject(PushNotificationListenerService service);
}
