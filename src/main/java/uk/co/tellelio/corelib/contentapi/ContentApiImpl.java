/*
 * Builds a Retrofit client for the content endpoint and exposes each endpoint as an RxJava
 * Observable that subscribes on the io scheduler. Every public method first calls lazyCreateRxApi,
 * which returns the shared Api or rebuilds it when the configured endpoint has changed. reset
 * clears that shared Api. The "cached" variants send Cache-Control only-if-cached, so OkHttp's
 * cache must answer them without going to the network. Article results are tagged with whether
 * they came from the cache.
 */
package uk.co.tellelio.corelib.contentapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.tellelio.corelib.ContentApiConfig;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Asset;
import uk.co.tellelio.corelib.contentapi.model.OnboardingConfig;
import uk.co.tellelio.corelib.contentapi.model.SectionsConfig;
import uk.co.tellelio.corelib.contentapi.model.Stream;
import uk.co.tellelio.corelib.utils.Utils;

public final class ContentApiImpl implements ContentApi {

    private final OkHttpClient httpClient;

    private final ContentApiConfig config;

    /**
     * Built for baseEndpoint. It is null before the first request and after reset, and is read and
     * written only inside synchronized methods.
     */
    private Api contentRxApi;

    /**
     * Endpoint that contentRxApi was built from, compared against the config on every request.
     */
    private String baseEndpoint = null;

    public ContentApiImpl(final OkHttpClient httpClient, final ContentApiConfig config) {
        this.httpClient = httpClient;
        this.config = config;
    }

    /**
     * Requests the Sections config, answered only from the cache.
     *
     * @return Observable
     */
    @Override public Observable<SectionsConfig> requestCachedSections() {
        // Unlike requestSections, this sends no User-Agent header.
        return lazyCreateRxApi()
            .requestCachedSectionsMetaData()
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<SectionsConfig> requestSections() {
        return lazyCreateRxApi()
            .requestSectionsMetaData(config.userAgentString())
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Stream> requestEditorialStream(final String uids) {
        return lazyCreateRxApi()
            .requestEditorialStream(config.userAgentString(), uids)
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Stream> requestCachedEditorialStream(final String uids) {
        return lazyCreateRxApi()
            .requestCachedEditorialStream(uids)
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Stream> requestFollowStream(final String authParamString,
        final String userPid, final long limit) {
        // Offset is fixed at 0, so this only ever fetches the first page of up to limit items.
        return lazyCreateRxApi()
            .requestFollowStream(authParamString, config.userAgentString(), userPid, 0, limit)
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Stream> requestSavedStream(final String authParamString,
        final String userPid, final long limit) {
        return lazyCreateRxApi()
            .requestSavedStream(authParamString, config.userAgentString(), userPid, 0, limit)
            .subscribeOn(Schedulers.io());
    }

    /**
     * Same first-page-only paging as requestSavedStream, but served from the cache and sent
     * without Authorization or User-Agent headers.
     */
    @Override
    public Observable<Stream> requestCachedSavedStream(final String userPid, final long limit) {
        return lazyCreateRxApi()
            .requestCachedSavedStream(userPid, 0, limit)
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Article> requestArticle(final String uri,
        final String authParamString, final boolean ppw, final boolean regHardPw,
        final boolean regSoftPw) {
        final Api contentExtRxApi = lazyCreateRxApi();
        Timber.d("Network request: %s", uri);
        // doOnNext sets the flag on each emitted Article before it reaches the subscriber, so
        // callers can tell a network result (false) from a cached one.
        return contentExtRxApi
            .requestArticle(uri, config.userAgentString(), authParamString, ppw, regHardPw,
                regSoftPw)
            .doOnNext(art -> art.setFromCache(false))
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Article> requestCachedArticle(final String uri,
        final String authParamString, final boolean ppw, final boolean regHardPw,
        final boolean regSoftPw) {
        // The Api method sends max-stale at the int maximum, so a cached copy of any age is
        // accepted. Each emitted article is marked as from cache.
        return lazyCreateRxApi()
            .requestCachedArticle(uri, authParamString, ppw, regHardPw, regSoftPw)
            .doOnNext(art -> art.setFromCache(true))
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<Article> requestRecentCachedArticle(final String uri,
        final String authParamString, final boolean ppw, final boolean regHardPw,
        final boolean regSoftPw) {
        // Accepts a cached copy at most 43200 seconds (12 hours) stale. An older copy is not
        // served, and the network is not tried either.
        return lazyCreateRxApi()
            .requestRecentCachedArticle(uri, config.userAgentString(), authParamString, ppw,
                regHardPw, regSoftPw)
            .doOnNext(art -> art.setFromCache(true))
            .subscribeOn(Schedulers.io());
    }

    @Override public Observable<OnboardingConfig> requestOnboardingConfig() {
        return lazyCreateRxApi()
            .requestOnboardingConfig(config.userAgentString())
            .subscribeOn(Schedulers.io());
    }

    /**
     * The next request rebuilds the Api even when the endpoint is unchanged. Being synchronized
     * with lazyCreateRxApi keeps the clear from interleaving with a rebuild.
     */
    @Override public synchronized void reset() {
        contentRxApi = null;
    }

    /**
     * The endpoint is read from config on every call, so a config change takes effect on the next
     * request without calling reset.
     */
    private synchronized Api lazyCreateRxApi() {
        final String apiEndpoint = config.contentApiEndpoint();

        // Example: the Api was built for endpoint A and the config now returns B. textEquals
        // fails, so a new Retrofit Api is built for B and remembered.
        if (contentRxApi == null ||
            !Utils.INSTANCE.textEquals(baseEndpoint, apiEndpoint)) {
            contentRxApi = createRxApi(apiEndpoint);
            // This is set only after createRxApi returns. If building throws, both fields keep
            // their previous values and the next call tries again.
            baseEndpoint = apiEndpoint;
        }
        return contentRxApi;
    }

    private Api createRxApi(final String baseEndpoint) {
        // Every Api built here shares the one OkHttpClient, so its cache, which the only-if-cached
        // calls depend on, carries across rebuilds. Retrofit rejects a base URL whose path doesn't
        // end in "/".
        return new Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseEndpoint)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(createGsonConverterFactory())
            .build()
            .create(Api.class);
    }

    private GsonConverterFactory createGsonConverterFactory() {
        // Asset values are parsed with AssetTypeAdapter. All other types use Gson's default
        // reflection.
        final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Asset.class, new AssetTypeAdapter())
            .create();
        return GsonConverterFactory.create(gson);
    }

    /**
     * Retrofit service interface. The annotations define each request's path, headers and query
     * parameters.
     */
    private interface Api {

        @GET
        @Headers({
            "Accept-Version: v2"
        })
        Observable<Article> requestArticle(@Url final String uri,
            @Header("User-Agent") final String userAgent,
            @Query("auth") final String authParamString,
            @Query("ppw") final boolean ppw,
            @Query("reghardpw") final boolean regHardPw,
            @Query("regsoftpw") final boolean regSoftPw);

        /**
         * 2147483647 seconds of max-stale means cached data is never too old.
         */
        @GET
        @Headers({
            "Cache-Control: only-if-cached, max-stale=2147483647",   // Int.maxval
            "Accept-Version: v2"
        })
        Observable<Article> requestCachedArticle(@Url final String uri,
            @Query("auth") final String authParamString,
            @Query("ppw") final boolean ppw,
            @Query("reghardpw") final boolean regHardPw,
            @Query("regsoftpw") final boolean regSoftPw);

        @GET
        @Headers({
            "Cache-Control: only-if-cached, max-stale=43200",   // 12 hours in secs
            "Accept-Version: v2"
        })
        Observable<Article> requestRecentCachedArticle(@Url final String uri,
            @Header("User-Agent") final String userAgent,
            @Query("auth") final String authParamString,
            @Query("ppw") final boolean ppw,
            @Query("reghardpw") final boolean regHardPw,
            @Query("regsoftpw") final boolean regSoftPw);


        /**
         * A leading "/" resolves from the host root, so any path segment in the base endpoint is
         * not part of these URLs.
         */
        @GET("/config")
        Observable<SectionsConfig> requestSectionsMetaData(
            @Header("User-Agent") final String userAgent);

        @GET("/config")
        @Headers({
            "Cache-Control: only-if-cached, max-stale=2147483647",   // Int.maxval
            "x-tmg-cached: true"
        })
        Observable<SectionsConfig> requestCachedSectionsMetaData();

        @GET("/stream")
        @Headers({
            "Cache-Control: only-if-cached, max-stale=2147483647",   // Int.maxval
            "x-tmg-cached: true"
        })
        Observable<Stream> requestCachedEditorialStream(@Query("uids") final String uids);

        /**
         * The uids string is passed through as a single query value.
         */
        @GET("/stream")
        Observable<Stream> requestEditorialStream(@Header("User-Agent") final String userAgent,
            @Query("uids") final String uids);

        @GET("/users/{userPid}/feed")
        @Headers({
            "Cache-Control: only-if-cached, max-stale=2147483647",   // Int.maxval
            "x-tmg-cached: true"
        })
        Observable<Stream> requestCachedFollowStream(@Path("userPid") String userPid,
            @Query("offset") final int offset, @Query("limit") final long limit);

        /**
         * Here authParamString is sent as the Authorization header, whereas the article calls send
         * it as the auth query parameter.
         */
        @GET("/users/{userPid}/feed")
        Observable<Stream> requestFollowStream(@Header("Authorization") String authParamString,
            @Header("User-Agent") final String userAgent,
            @Path("userPid") final String userPid,
            @Query("offset") final int offset,
            @Query("limit") final long limit);

        @GET("/users/{userPid}/articles")
        @Headers({
            "Cache-Control: only-if-cached, max-stale=2147483647",   // Int.maxval
            "x-tmg-cached: true"
        })
        Observable<Stream> requestCachedSavedStream(@Path("userPid") String userPid,
            @Query("offset") final int offset, @Query("limit") final long limit);

        /**
         * Same header and query shape as requestFollowStream, but for the user's articles path
         * instead of feed.
         */
        @GET("/users/{userPid}/articles")
        Observable<Stream> requestSavedStream(@Header("Authorization") String authParamString,
            @Header("User-Agent") final String userAgent,
            @Path("userPid") final String userPid,
            @Query("offset") final int offset,
            @Query("limit") final long limit);

        /**
         * Always goes to the network or a fresh cache entry, because no cache-forcing header is
         * sent.
         */
        @GET("/onboarding")
        Observable<OnboardingConfig> requestOnboardingConfig(
            @Header("User-Agent") final String userAgent);
    }

}
