/*
 * Publishes a Boolean that is true once a followed topic or author document in Firestore carries a
 * dateTime later than the user's lastChecked time. Login status drives the whole lifecycle. On
 * login, a snapshot listener on the user's lastChecked document updates lastCheckedTime and then
 * connects the follow-set monitor. Each time the monitor's data updates, the set of per-item
 * snapshot listeners is rebuilt. On logout, every listener is removed, both times are reset and
 * the flag goes back to false. currentQuery and the two times are guarded by synchronizing on
 * this.
 */
package uk.co.tellelio.android.content.impl;

import android.content.Context;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.content.FollowFeedChangeNotifier;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public final class FollowFeedChangeNotifierImpl implements FollowFeedChangeNotifier {

    private final CollectionReference topicsCollection;
    private final CollectionReference authorsCollection;
    private final CollectionReference lastCheckedCollection;
    private final UserManager userManager;
    private final PreferenceRepository.FollowSetMonitor followSetMonitor;

    /**
     * Holds one registration per followed author or topic. Every follow-set update clears and
     * rebuilds the whole list.
     */
    private final List<ListenerRegistration> currentQuery = new ArrayList<>();

    /**
     * Non-null only while monitoring is running. startMonitoring throws if it is already set.
     */
    private ListenerRegistration changedTimeRegistration = null;
    /**
     * Both times hold raw Long values read from Firestore fields, and 0 means nothing has been
     * seen yet. The flag is true when lastCheckedTime < lastUpdateTime.
     */
    private long lastCheckedTime = 0L;
    private long lastUpdateTime = 0L;

    /**
     * Starts as false, so a subscriber gets false at once.
     */
    private final BehaviorSubject<Boolean> updateSubject = BehaviorSubject.create(false);

    FollowFeedChangeNotifierImpl(Context context, RemoteConfig config, UserManager userManager, PreferenceRepository prefsRepo) {
        final FirebaseFirestore db = FirebaseFirestore.getInstance();

        topicsCollection = db.collection("topics");
        authorsCollection = db.collection("authors");
        lastCheckedCollection = db.collection("lastChecked");

        this.userManager = userManager;

        // The constructor subscribes to login status and wires the follow-set callback as soon as
        // the monitor is obtained.
        followSetMonitor = prefsRepo.monitorFollowSet();

        // start monitor login-status
        userManager.monitorLoginStatus().subscribe(this::onLoginStatusChanged);

        // if the follow set changes, we need to re-build the database query!!!
        followSetMonitor.setOnDataUpdated(this::updateFollowQuery);
    }

    private void onLoginStatusChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            startMonitoring();
            return;
        }

        // Listeners are torn down before the flag is cleared, so no late item update can set it
        // back to true.
        stopMonitoring();
        updateSubject.onNext(false); // clear flag
    }

    private void startMonitoring() {
        final String userPid = userManager.getTmgUserPid();

        // Calling this twice without stopMonitoring in between throws.
        if (changedTimeRegistration != null) {
            throw new IllegalStateException("Follow monitor already running");
        }

        // add a listener for lastChecked time...
        DocumentReference document = lastCheckedCollection.document(userPid);

        // Runs on every change to the lastChecked document. On an error it returns early, which
        // skips connect().
        changedTimeRegistration = document.addSnapshotListener((snapshot, e) -> {
            if (e != null) {
                Timber.e(e, "Get initial lastChecked failed");
                return;
            }

            if (snapshot != null && snapshot.exists()) {
                onMyLastCheckedTimeChanged(snapshot.getData());
            } else {
                Timber.e("No existing lastChecked time for user: %s", userPid);
            }

            // connect therefore onData gowing to be called back!!!
            followSetMonitor.connect();
        });
    }

    private void stopMonitoring() {
        // disconnect follow feed
        followSetMonitor.disconnect();

        // remove current query for data...
        clearQuery();

        // Resetting the times means the next user's comparisons start from zero.
        synchronized (this) {
            lastCheckedTime = 0L;
            lastUpdateTime = 0L;
        }

        // try remove old instances that relay in the old PID for the user
        // which may now be different!!!
        if (changedTimeRegistration != null) {
            // Nulling the registration allows startMonitoring to run again on the next login.
            changedTimeRegistration.remove();
            changedTimeRegistration = null;
        }
    }

    /**
     * For example, with lastUpdateTime 150, a lastChecked of 100 emits true and a lastChecked of
     * 200 emits false. A missing key changes nothing, and a value that is not a Long throws.
     */
    private synchronized void onMyLastCheckedTimeChanged(Map<String, Object> data) {
        if (data != null) {
            Object lastChecked = data.get("lastChecked");
            if ((lastChecked instanceof Long)) {
                lastCheckedTime = (Long) lastChecked;
                fireSubject(lastCheckedTime < lastUpdateTime);
            } else if (lastChecked != null) {
                throw new IllegalStateException("Last checked time is of unexpected type " + lastChecked.getClass().getSimpleName());
            }
        }
    }

    private String replaceInvalidFirestoreCharacters(String id) {
        // Firestore reads '/' as a path separator in document ids, so an id such as "a/b" becomes
        // "a_b".
        return id.replace('/', '_');
    }

    /**
     * Returns Unit because it is registered as a Kotlin function callback.
     */
    private Unit updateFollowQuery() {
        clearQuery();

        // When the monitor has no data, nothing is rebuilt and no item listeners remain.
        if(followSetMonitor.getHasData()) {
            // build new listeners!!
            buildAuthorsQuery(followSetMonitor.getAuthors());
            buildTopicsQuery(followSetMonitor.getTopics());
        }

        return Unit.INSTANCE;
    }

    private void clearQuery() {
        synchronized (this) {
            for (ListenerRegistration registration : currentQuery) {
                registration.remove();
            }

            currentQuery.clear();
        }
    }

    private void buildTopicsQuery(Iterable<Topic> topicIds) {
        synchronized (this) {
            for (Topic topic : topicIds) {
                String firestoreId = replaceInvalidFirestoreCharacters(topic.getId());
                currentQuery.add(topicsCollection.document(firestoreId).addSnapshotListener(followItemUpdatedListener));
            }
        }
    }

    private void buildAuthorsQuery(Iterable<Author> authorIds) {
        synchronized (this) {
            for (Author author : authorIds) {
                String firestoreId = replaceInvalidFirestoreCharacters(author.getId());
                currentQuery.add(authorsCollection.document(firestoreId).addSnapshotListener(followItemUpdatedListener));
            }
        }
    }

    /**
     * Shared by every author and topic registration. An item that exists but has no dateTime, or a
     * dateTime that is not a Long, throws IllegalStateException.
     */
    private final EventListener<DocumentSnapshot> followItemUpdatedListener = (snapshot, e) -> {
        if (e != null) {
            Timber.e(e, "Follow item update failed");
            return;
        }

        if (snapshot != null && snapshot.exists()) {
            DocumentReference reference = snapshot.getReference();
            CollectionReference collection = reference.getParent();
            Object dateTime = snapshot.get("dateTime");

            if (dateTime == null) {
                throw new IllegalStateException("Follow item has no dateTime fields");
            }

            if (!(dateTime instanceof Long)) {
                throw new IllegalStateException("Follow item dateTime is of unexpected type " + dateTime.getClass()
                        .getSimpleName());
            }

            // The collection id and document id are taken from the snapshot itself.
            onFollowItemUpdated(collection.getId(), reference.getId(), (Long) dateTime);

        } else {
            Timber.d("Follow item does not exist at this time");
        }
    };

    /**
     * Example: with lastCheckedTime 100 and lastUpdateTime 0, a dateTime of 120 sets
     * lastUpdateTime to 120 and emits true. A later dateTime of 110 leaves the max at 120, so
     * nothing changes. A dateTime of 90 is ignored.
     */
    private synchronized void onFollowItemUpdated(String collectionId, String documentId, Long dateTime) {
        if (dateTime > lastCheckedTime) {
            Timber.d("Follow Item updated after last checked time! Fire event!!");

            long time = Math.max(dateTime, lastUpdateTime);
            if (time == dateTime) {
                lastUpdateTime = time;
                fireSubject(true);
            }
        }
    }

    private void fireSubject(boolean change) {
        // only emit an update if the value changes
        if (change != updateSubject.getValue()) {
            updateSubject.onNext(change);
        }
    }

    @Override public Observable<Boolean> monitor() {
        // The subject itself is returned, so values arrive on whichever thread called onNext.
        return updateSubject;
    }
}
