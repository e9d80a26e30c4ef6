package uk.co.tellelio.android.content.stream

import rx.Observable
import rx.Subscription
import rx.exceptions.CompositeException
import rx.subjects.BehaviorSubject
import uk.co.tellelio.android.common.RxSchedulers
import uk.co.tellelio.android.content.model.ContentMeta
import uk.co.tellelio.android.content.model.StreamModel
import uk.co.tellelio.android.content.utils.TokenCall
import uk.co.tellelio.corelib.contentapi.model.Stream

/**
 * Loads a stream from the network and the cache, maps it into a [StreamModel] and
 * delivers the result to a subject.
 */
class MyTelegraphFeedLoader(private val mapper: MyTelegraphFeedMapper,
                            private val schedulers: RxSchedulers,
                            private val tokenCall: TokenCall) {

    private var subscription: Subscription? = null

    /**
     * Load a stream to the given deliverable asynchronously.
     * @param apiCall Asynchronous call to the network.
     * @param cacheApiCall Asynchronous call to the cache.
     * @param meta Content meta which should be injected into the stream model.
     * @param subject The [BehaviorSubject] to pass the completed stream model to. It is
     *                delivered to on success or on error.
     * @param onStreamLoaded Callback called after a successful load.
     */
    fun loadStream(apiCall: Observable<Stream>, cacheApiCall: Observable<Stream>?, meta: ContentMeta,
                   subject: BehaviorSubject<StreamModel>, onStreamLoaded: () -> Unit) {
        // Drops any earlier load so that its result can no longer reach the subject.
        cancel()

        // A failure sends a StreamModelError to the subject instead of an error event.
        // onStreamLoaded runs only after a successful load.
        subscription = doLoadFeed(apiCall, cacheApiCall, meta)
            .subscribe(
                { result: StreamModel -> subject.onNext(result); onStreamLoaded() },
                { subject.onNext(StreamModelError()) }
            )
    }

    private fun doLoadFeed(apiCall: Observable<Stream>, cacheApiCall: Observable<Stream>?, meta: ContentMeta): Observable<StreamModel> {
        cancel()
        // mergeDelayError lets a failing source wait for the other. If only one source fails, that
        // error is dropped and the other source's data is used. If both fail, they arrive as a
        // CompositeException and become an error. last() then keeps whichever stream arrived last.
        // If nothing arrived, last() errors too.
        return Observable.mergeDelayError(
            tokenCall.apiCall { apiCall }, cacheApiCall
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is CompositeException) {
                    // We got errors from both layers: propagate the error.
                    Observable.error(Exception("No data"))
                } else {
                    // One error is fine, as we should still get the other.
                    Observable.empty()
                }
            }
            .last() // Grab the final result
            .map { stream: Stream -> mapper.remapStream(meta, stream) }
            .compose(schedulers.applyTransformer())
    }

    /**
     * Can be called when nothing is loading. The subscription is cleared either way.
     */
    fun cancel() {
        subscription?.unsubscribe()
        subscription = null
    }
}
