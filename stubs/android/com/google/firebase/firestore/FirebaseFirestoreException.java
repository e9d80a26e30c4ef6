/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreException (see FirebaseFirestore). The local
 * store never fails, so nothing raises it.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
