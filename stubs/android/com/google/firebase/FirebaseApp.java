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
        // Read outside this class's lock: a host that is creating the application holds its own
        // lock until the application's onCreate, which calls this, has returned.
        Context application = ActivityThread.currentApplication();
        synchronized (FirebaseApp.class) {
            if (instance == null || instance.applicationContext != application) {
                if (application == null) {
                    throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
                }
                instance = new FirebaseApp(application);
            }
            return instance;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
