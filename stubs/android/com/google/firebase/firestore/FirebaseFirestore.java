/*
 * Stand-in for Cloud Firestore (not served): a small in-process document store. Documents are
 * maps of fields under "collection/document" paths; set() writes one and tells its snapshot
 * listeners, and a new listener first gets the document as it is, as the real SDK does. Listeners
 * are called on the main thread. Nothing in the app writes documents: the content server's
 * side (a test, or the stand-in server) does.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized void write(DocumentReference document, Map<String, Object> data) {
        documents.put(document.getPath(), new HashMap<>(data));
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(listenersOf(document))) {
            deliver(document, listener);
        }
    }

    synchronized ListenerRegistration listen(DocumentReference document, EventListener<DocumentSnapshot> listener) {
        listenersOf(document).add(listener);
        deliver(document, listener);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listenersOf(document).remove(listener);
            }
        };
    }

    private List<EventListener<DocumentSnapshot>> listenersOf(DocumentReference document) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(document.getPath());
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(document.getPath(), list);
        }
        return list;
    }

    private void deliver(DocumentReference document, EventListener<DocumentSnapshot> listener) {
        Map<String, Object> data = documents.get(document.getPath());
        DocumentSnapshot snapshot = new DocumentSnapshot(document, data == null ? null : new HashMap<>(data));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseFirestore.this) {
                if (!listenersOf(document).contains(listener)) return;
            }
            listener.onEvent(snapshot, null);
        });
    }
}
