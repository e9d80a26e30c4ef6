/*
 * Keeps three replaying streams of StreamModel (editorial, follow and saved) and refreshes them on
 * request. Each refresh first pushes null to mean "loading", then either a loaded model or a
 * StreamModelError. The editorial path runs in two steps: SectionLoader fetches section metadata
 * into metaData, and only then does EditorialStreamLoader load the stream that metaData describes,
 * with a successful load also feeding CacheWarmerImpl. The follow and saved refreshes need a
 * logged-in user pid. They wrap their API calls in Observable.defer so that the access token is
 * read at subscription time rather than when the refresh is called. Observers read all three
 * subjects through the UI scheduler.
 */
package uk.co.tellelio.android.content.impl;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.android.content.cache.CacheWarmerImpl;
import uk.co.tellelio.android.content.model.ContentMeta;
import uk.co.tellelio.android.content.model.StreamModel;
import uk.co.tellelio.android.content.stream.EditorialStreamLoader;
import uk.co.tellelio.android.content.stream.EditorialStreamMapper;
import uk.co.tellelio.android.content.stream.MyTelegraphFeedLoader;
import uk.co.tellelio.android.content.stream.MyTelegraphFeedMapper;
import uk.co.tellelio.android.content.stream.MyTelegraphSavedMapper;
import uk.co.tellelio.android.content.stream.SectionLoader;
import uk.co.tellelio.android.content.stream.StreamModelError;
import uk.co.tellelio.android.content.utils.TokenCall;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.preferenceapi.PreferenceApi;

public final class ContentRepositoryImpl implements ContentRepository {

    private final ContentApi contentApi;
    private final PreferenceRepository prefsRepo;
    private final UserManager userManager;
    private final LocalPersistentStore localPersistentStore;

    private final SectionLoader sectionLoader;
    private final EditorialStreamLoader editorialStreamLoader;

    private final MyTelegraphFeedLoader followFeedLoader;
    private final MyTelegraphFeedLoader savedFeedLoader;

    private final RxSchedulers rxSchedulers;
    private final CrashDiagnostics diagnostics;

    private final RemoteConfig config;
    private final CacheWarmerImpl cacheWarmer;

    /**
     * Holds the section metadata from the last successful section fetch. It stays null until that
     * first fetch, and refreshEditorialStream treats null as a reason to do a full refresh. It is
     * written inside a loader callback and read by the public methods.
     */
    private final AtomicReference<ContentMeta> metaData = new AtomicReference<>();
    /**
     * A BehaviorSubject replays its latest value to each new subscriber. On all three subjects,
     * null means a load is in progress and a StreamModelError means the last load failed.
     */
    private final BehaviorSubject<StreamModel> editorialSubject = BehaviorSubject.create();
    private final BehaviorSubject<StreamModel> followSubject = BehaviorSubject.create();
    private final BehaviorSubject<StreamModel> savedSubject = BehaviorSubject.create();

    ContentRepositoryImpl(ContentApi contentApi, PreferenceApi preferenceApi
            , PreferenceRepository prefsRepo, EditorialStreamMapper editorialMapper
            , MyTelegraphFeedMapper followFeedMapper, MyTelegraphSavedMapper saveFeedMapper, UserManager userManager
            , RemoteConfig config, ContentPersistentStore contentStore, ImageLoader imageLoader
            , CacheWarmerImpl cacheWarmer, LocalPersistentStore localPersistentStore, RxSchedulers rxSchedulers, CrashDiagnostics diagnostics) {
        this.contentApi = contentApi;
        this.prefsRepo = prefsRepo;
        this.userManager = userManager;
        this.config = config;
        this.cacheWarmer = cacheWarmer;
        this.localPersistentStore = localPersistentStore;

        sectionLoader = new SectionLoader(contentApi, contentStore, imageLoader, rxSchedulers);
        editorialStreamLoader = new EditorialStreamLoader(contentApi, contentStore, editorialMapper, rxSchedulers);

        // One TokenCall instance is shared by the follow loader and the saved loader.
        TokenCall followFeedTokenCall = new TokenCall(localPersistentStore, preferenceApi, userManager);

        followFeedLoader = new MyTelegraphFeedLoader(followFeedMapper, rxSchedulers, followFeedTokenCall);
        savedFeedLoader = new MyTelegraphFeedLoader(saveFeedMapper, rxSchedulers, followFeedTokenCall);

        this.rxSchedulers = rxSchedulers;
        this.diagnostics = diagnostics;
    }

    /************************************************
     * Public Methods
     ************************************************/

    @Override
    public void refreshAllEditorialContent() {
        // The loading marker goes out before the sections request starts, so observers see loading
        // for the whole two-step refresh.
        editorialSubject.onNext(null); // loading
        sectionLoader.requestSections(new SectionLoader.RefreshListener() {
            @Override
            public void onSectionsFetched(final ContentMeta newMetaData) {
                // metaData has to be set before doRequestEditorialStream runs, because that method
                // calls streamRequestParameter on it.
                metaData.set(newMetaData);
                // Passing null parameters loads the stream with no section-specific extras.
                doRequestEditorialStream(null);
            }

            @Override
            public void onSectionFetchFailed() {
                // load error and stop loading.
                diagnostics.log("ContentRepositoryImpl.onSectionFetchFailed()");
                // The error model ends the loading state. metaData keeps whatever value it had
                // before.
                editorialSubject.onNext(new StreamModelError());
            }
        });
    }

    @Override
    public void refreshEditorialStream() {
        // If either the current model or the metadata is missing, this falls back to the full
        // two-step refresh. An earlier StreamModelError is not null, so after a failure this
        // method still takes the short path.
        StreamModel current = editorialSubject.getValue();
        ContentMeta contentMeta = metaData.get();
        if (current == null || contentMeta == null) {
            // no existing stream,sections requires full refresh
            refreshAllEditorialContent();
            return;
        }

        // request editorial stream for the current section.
        doRequestEditorialStream(current.getFirstArticleTmgId());
    }

    /**
     * Throws IllegalStateException when no user pid is available. Both the follow and saved
     * refreshes call this after they have already emitted the loading marker.
     */
    private String userPidOrThrow() {
        final String userPid = userManager.getTmgUserPid();
        if (userPid == null) {
            throw new IllegalStateException("Cannot get follow stream is not logged in!!");
        }
        return userPid;
    }

    @Override
    public void refreshFollowStream() {
        // Any earlier load on this loader is cancelled before the new loading marker is emitted.
        followFeedLoader.cancel();
        followSubject.onNext(null); // loading.. begin.
        // metaData may still be null here if no section fetch has succeeded yet. It is handed to
        // the loader unchanged.
        ContentMeta current = metaData.get();
        final String userPid = userPidOrThrow();
        // Deferred, so that a retry after a 401 asks again with the renewed token.
        Observable source = Observable.defer(() -> contentApi.requestFollowStream(localPersistentStore.getPrefsAccessToken(),
                userPid, config.mytFeedApiPageSize()));
        // The null argument means the follow stream has no cache source. The callback records the
        // feed's last-seen time through prefsRepo and returns Unit because the loader takes a
        // Kotlin function.
        followFeedLoader.loadStream(source, null, current, followSubject, () -> {
            onFeedLoaded();
            return Unit.INSTANCE;
        });
    }

    private void onFeedLoaded() {
        prefsRepo.updateFeedLastSeen();
    }

    @Override
    public void refreshSavedStream() {
        savedFeedLoader.cancel();
        savedSubject.onNext(null); // loading.. begin.
        ContentMeta current = metaData.get();
        final String userPid = userPidOrThrow();
        // Deferred like the follow request, so each subscription reads the access token that is
        // current at that moment.
        Observable source = Observable.defer(() -> contentApi.requestSavedStream(localPersistentStore.getPrefsAccessToken(),
                userPid, config.mytSavedApiPageSize()));
        // Unlike the network source, the cache observable is built right away. Its pid comes from
        // a second call to userPidOrThrow.
        Observable cache = contentApi.requestCachedSavedStream(userPidOrThrow(), config.mytSavedApiPageSize());
        // The completion callback for saved loads does nothing.
        savedFeedLoader.loadStream(source, cache, current, savedSubject, () -> Unit.INSTANCE);
    }

    /************************************************
     * Private Methods
     ************************************************/

    private void doRequestEditorialStream(final Map<String, String> parameters) {
        // This method requires metaData to be non-null. Both callers make sure of that: one sets
        // it first, the other checks it first.
        editorialStreamLoader.cancel();
        editorialSubject.onNext(null); // loading.. begin.

        ContentMeta current = metaData.get();
        // The parameter is captured once, so the stream request and the scheduled editorial cache
        // warming use the same value.
        final String requestParam = current.streamRequestParameter();

        editorialStreamLoader.loadStream(requestParam, current, parameters, new EditorialStreamLoader.RefreshListener() {
            @Override
            public void onStreamLoaded(final StreamModel model) {
                // Articles and sponsored items are warmed, and both the editorial and saved
                // warmings are scheduled, before observers receive the model.
                cacheWarmer.warm(model.getArticles());
                cacheWarmer.warm(model.getSponsored());
                cacheWarmer.scheduleEditorialCacheWarming(requestParam);
                cacheWarmer.scheduleSavedCacheWarming();
                editorialSubject.onNext(model);
            }

            @Override
            public void onStreamLoadError(final Throwable e) {
                diagnostics.log("ContentRepositoryImpl.onStreamLoadError()");
                // The error model replaces the loading marker so observers do not stay in the
                // loading state.
                editorialSubject.onNext(new StreamModelError());
            }
        });
    }

    /************************************************
     * Rx Subscriptions
     ************************************************/

    @Override
    public Observable<StreamModel> editorialStream() {
        // Each call returns a new observable over the same subject. A new subscriber gets the
        // latest value at once, delivered on the UI scheduler.
        return editorialSubject.observeOn(rxSchedulers.ui());
    }

    @Override
    public Observable<StreamModel> followStream() {
        return followSubject.observeOn(rxSchedulers.ui());
    }

    @Override
    public Observable<StreamModel> savedStream() {
        return savedSubject.observeOn(rxSchedulers.ui());
    }

    @Override
    public void warmCacheSingleArticle(String articleId) {
        // Warms a single article by id, outside the stream refresh flow.
        Timber.d("*** Warming notification article: %s", articleId);
        cacheWarmer.warm(articleId);
    }
}
