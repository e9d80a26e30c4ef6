package uk.co.tellelio.android.notifications.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the push notification component's bindings.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PushNotificationScope {
}
