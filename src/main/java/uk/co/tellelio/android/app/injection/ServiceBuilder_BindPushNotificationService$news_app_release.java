/*
 * Declares an AndroidInjector type for PushNotificationListenerService, along with the abstract
 * AndroidInjector.Builder that creates it, so that the service's dependencies can be injected.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.notifications.PushNotificationListenerService;

public abstract class ServiceBuilder_BindPushNotificationService$news_app_release {
  public interface PushNotificationListenerServiceSubcomponent extends AndroidInjector<PushNotificationListenerService> {
    abstract class Builder extends AndroidInjector.Builder<PushNotificationListenerService> { }
  }
}
