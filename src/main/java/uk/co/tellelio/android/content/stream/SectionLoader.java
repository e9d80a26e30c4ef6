/*
 * Loads the section metadata and turns it into a ContentMeta that is handed to a listener on the
 * UI scheduler. Each requestSections call hands any earlier subscription to
 * Utils.cancelSubscription before starting a new one, and the field holds only the latest request.
 * A failed network request falls back to the cached sections. If the cache also fails, or the
 * transform fails, the listener gets onSectionFetchFailed without the error. The request and the
 * transform run on the computation scheduler.
 */
package uk.co.tellelio.android.content.stream;

import rx.Observable;
import rx.Subscription;

import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.model.ContentMeta;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.contentapi.model.SectionsConfig;
import uk.co.tellelio.corelib.utils.Utils;

/**
 * This class is responsible for fetching all sections meta data from the content API,
 * falling back to the cached sections on error, and transforming it into ContentMeta.
 */
public final class SectionLoader {

    private final ContentApi contentApi;
    private final ImageLoader imageLoader;
    private final ContentPersistentStore contentStore;
    private final RxSchedulers rxSchedulers;

    /**
     * Latest request, replaced on each requestSections call; it is still null before the first
     * call.
     */
    private Subscription requestSubscription;

    public SectionLoader(final ContentApi contentApi,
                         final ContentPersistentStore contentStore,
                         final ImageLoader imageLoader,
                         final RxSchedulers rxSchedulers) {
        this.contentApi = contentApi;
        this.imageLoader = imageLoader;
        this.contentStore = contentStore;
        this.rxSchedulers = rxSchedulers;
    }

    public void requestSections(final RefreshListener refreshListener) {
        Utils.INSTANCE.cancelSubscription(requestSubscription);

        // The cache is read only after a network error; a successful network response is not
        // written to the cache here.
        requestSubscription = contentApi.requestSections()
                .onErrorResumeNext(e -> contentApi.requestCachedSections())
                .flatMap(sectionsConfig -> transform(sectionsConfig))
                .subscribeOn(rxSchedulers.computation())
                .observeOn(rxSchedulers.ui())
                .subscribe(refreshListener::onSectionsFetched,
                        e -> refreshListener.onSectionFetchFailed());
    }

    /**
     * Wrapping transformMeta in create defers the conversion until subscription, so it runs on the
     * subscribeOn scheduler and not on the caller's thread. It emits exactly one ContentMeta and
     * then completes.
     */
    private Observable<ContentMeta> transform(final SectionsConfig source) {
        return Observable.create(subscriber -> {
            subscriber.onNext(ContentMeta.transformMeta(source.getGlobalMetaData(),
                    source.getSectionMetaData(),
                    imageLoader,
                    contentStore));
            subscriber.onCompleted();
        });
    }

    /**
     * Both callbacks arrive on the UI scheduler; the failure callback carries no cause.
     */
    public interface RefreshListener {
        void onSectionsFetched(final ContentMeta contentMeta);
        void onSectionFetchFailed();
    }
}
