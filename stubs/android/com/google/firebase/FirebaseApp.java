/*
 * Stand-in for Firebase's FirebaseApp (firebase-common is not served). The real one is set up
 * from the app's manifest before the Application starts; this one takes the running Application
 * as its context on first use.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp getInstance() {
        // Read before taking the lock: while the Application is being created (and asks for this
        // instance), a caller on another thread waits here for it without holding the lock.
        Context current = ActivityThread.currentApplication();
        synchronized (FirebaseApp.class) {
            if (instance == null || instance.applicationContext != current) {
                if (current == null) {
                    throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
                }
                instance = new FirebaseApp(current);
            }
            return instance;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
