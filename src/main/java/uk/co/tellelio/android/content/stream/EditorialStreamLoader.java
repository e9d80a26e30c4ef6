package uk.co.tellelio.android.content.stream;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.CompositeException;

import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.model.ContentMeta;
import uk.co.tellelio.android.content.model.StreamModel;
import uk.co.tellelio.corelib.contentapi.ContentApi;

/**
 * Handles fetching new stream data from the content API and
 * mapping the result to objects
 */
public final class EditorialStreamLoader {

    private final ContentApi contentApi;
    private final ContentPersistentStore contentStore;
    private final EditorialStreamMapper mapper;
    private final RxSchedulers schedulers;

    private Subscription streamSubscription;

    public EditorialStreamLoader(final ContentApi contentApi,
                                 final ContentPersistentStore contentStore,
                                 final EditorialStreamMapper mapper,
                                 final RxSchedulers schedulers) {
        this.contentApi = contentApi;
        this.contentStore = contentStore;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }

    public void loadStream(final String streamId,
                           final ContentMeta contentMeta,
                           final Map<String, String> existingFirstArticles,
                           final RefreshListener refreshListener) {
        // Cancels any load still running, so an older result can't reach the listener after a
        // newer request.
        cancel();

        // Merges the cached stream and the network stream;
        // the last emitted stream is the one that gets mapped.
        // A successful network load records the last online time.
        streamSubscription = Observable
                .mergeDelayError(
                        contentApi.requestCachedEditorialStream(streamId),
                        contentApi.requestEditorialStream(streamId)
                                .doOnNext(stream -> {
                                    // Only a network emission records the online time. A cached
                                    // emission leaves it unchanged.
                                    contentStore.setLastOnlineTime(System.currentTimeMillis());
                                }))
                .onErrorResumeNext(e -> {

                    // A CompositeException means both the cache and the network failed.
                    if (e instanceof CompositeException) {
                        // mergeDelayError holds errors until both sources finish. Only when both
                        // fail are the errors combined into a CompositeException, which becomes
                        // the "No data" error.
                        return Observable.error(new Exception("No data"));
                    }

                    // A single failure is dropped here. last() then takes whatever the other
                    // source emitted, so a failed network load still delivers the cached stream.
                    return Observable.empty();
                })
                .last()
                .map(stream -> {
                    // Map stream
                    return mapper.remapStream(streamId, contentMeta, stream);
                })
                .doOnNext(streamData -> {
                    // Records sections whose first article changed since the previous load
                    streamData.checkForFirstArticleChanges(existingFirstArticles);
                })
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.ui())
                .subscribe(refreshListener::onStreamLoaded,
                        refreshListener::onStreamLoadError);
    }

    /**
     * Can be called repeatedly. It does nothing when no load is running.
     */
    public void cancel() {
        if (streamSubscription != null) {
            streamSubscription.unsubscribe();
            streamSubscription = null;
        }
    }

    public interface RefreshListener {
        void onStreamLoaded(final StreamModel data);
        void onStreamLoadError(final Throwable error);
    }
}
