/*
 * Loads a content stream by merging a cached request and a live request, keeping the last stream
 * either one emits, mapping it into a ContentModelUpdater, applying it to the model and reporting
 * the outcome to a Listener on the main scheduler. Only one load is tracked at a time: loadStream
 * first cancels any earlier subscription, which also resets the mapper.
 */
package uk.co.tellelio.android.app.content;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.schedulers.Schedulers;

import uk.co.tellelio.android.app.content.model.ContentMeta;
import uk.co.tellelio.android.app.content.model.ContentModel;
import uk.co.tellelio.android.app.content.model.ContentModelUpdater;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.Stream;

/**
 * Handles the loading and processing of content api responses.
 */
final class StreamLoader {

    private final ContentApi contentApi;
    private final ContentPrefs contentPrefs;
    private final StreamMapper mapper;

    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;

    /**
     * Holds the running load; it is null before the first load and after cancel, so cancel can be
     * called repeatedly without effect.
     */
    private Subscription streamSubscription;

    StreamLoader(ContentApi contentApi, ContentPrefs contentPrefs, StreamMapper mapper,
                 Scheduler mainScheduler, Scheduler ioScheduler) {
        this.contentApi = contentApi;
        this.contentPrefs = contentPrefs;
        this.mapper = mapper;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
    }

    void cancel() {
        if (streamSubscription != null) {
            streamSubscription.unsubscribe();
            mapper.reset();
            streamSubscription = null;
        }
    }

    void loadStream(final ContentMeta meta, final ContentModel model, final Listener listener) {
        // Cancelling first stops an earlier, slower load from delivering its result after this
        // one.
        cancel();
        final String requestParameter = meta.streamRequestParameter();

        // Both requests run on the io scheduler, and errors are held back until both have
        // finished, so one failure does not cut off the other's result; only a successful live
        // request records the last online time.
        Observable<Stream> networkRequest = Observable.mergeDelayError(
                contentApi.requestCachedStream(requestParameter)
                        .subscribeOn(ioScheduler),
                contentApi.requestStream(requestParameter)
                        .subscribeOn(ioScheduler)
                        .doOnNext(stream -> contentPrefs.setLastOnlineTime(
                                System.currentTimeMillis()))
        )
                .onErrorResumeNext(err -> {

                    // With delayed errors, a CompositeException here means both requests failed,
                    // so a single "No data" error is passed on.
                    if (err instanceof CompositeException) {
                        return Observable.error(new Exception("No data"));
                    }

                    // A single failure is dropped: any stream the other request already emitted
                    // has passed through, so the load still completes with it.
                    return Observable.empty();
                });

        // last() keeps only the final emitted stream. If nothing was emitted, RxJava's last()
        // signals an error, which reaches onStreamLoadError. Mapping and model.update run on the
        // computation scheduler, while the listener is called on mainScheduler.
        streamSubscription = networkRequest.last()
                .map(response -> mapper.remapStream(meta, response))
                .doOnNext(model::update)
                .subscribeOn(Schedulers.computation())
                .observeOn(mainScheduler)
                .subscribe(
                        listener::onStreamLoaded,
                        listener::onStreamLoadError
                );
    }

    /**
     * Exactly one of these callbacks is made per load that is not cancelled.
     */
    interface Listener {

        void onStreamLoaded(ContentModelUpdater modelUpdater);

        void onStreamLoadError(Throwable err);
    }
}
