/*
 * Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String id;

    CollectionReference(FirebaseFirestore firestore, String id) {
        this.firestore = firestore;
        this.id = id;
    }

    public String getId() {
        // Gives back the whole path passed to collection, where Firestore gives only its last
        // segment.
        return id;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, this, documentPath);
    }
}
