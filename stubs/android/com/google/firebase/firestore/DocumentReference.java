/*
 * Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final CollectionReference parent;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, CollectionReference parent, String id) {
        this.firestore = firestore;
        this.parent = parent;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference getParent() {
        return parent;
    }

    String getPath() {
        return parent.getId() + "/" + id;
    }

    /**
     * Replaces the document's fields.
     */
    public void set(Map<String, Object> data) {
        // Unlike Firestore, whose set returns a Task, this writes at once and returns nothing.
        firestore.write(this, data);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, listener);
    }
}
