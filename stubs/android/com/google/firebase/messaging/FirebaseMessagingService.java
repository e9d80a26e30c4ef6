/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The served firebase-messaging
 * AARs (20.x and later) need AndroidX, whose resources clash with the support library 28 that
 * the app uses, and there is no messaging server here. Like the real service, it is started with
 * the com.google.firebase.MESSAGING_EVENT action, whose string extras are the message's data, or
 * with com.google.firebase.messaging.NEW_TOKEN and a "token" extra.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
