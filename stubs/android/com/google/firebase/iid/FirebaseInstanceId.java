/*
 * Stand-in for Firebase Instance ID (the served firebase-iid needs AndroidX, see
 * FirebaseMessagingService). Tokens come from the messaging server, which is not here, so no
 * token is ever issued and getToken answers null, as the real one does before registration.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
