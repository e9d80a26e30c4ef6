/*
 * Implements the preference calls over HTTP with Retrofit. Each public method gets the generated
 * client from lazyCreateAPI, sends the caller's token as the Authorization header and the
 * configured user agent, and subscribes on the io scheduler. The client is built on the shared
 * OkHttpClient and is rebuilt only when the configured endpoint differs from the one it was built
 * for, so the endpoint is read from config on every call. The calls that follow, unfollow, save or
 * remove articles also observe on the Android main thread; the other calls add no observeOn.
 */
package uk.co.tellelio.corelib.preferenceapi;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.tellelio.corelib.PreferenceApiConfig;
import uk.co.tellelio.corelib.preferenceapi.model.FollowList;
import uk.co.tellelio.corelib.preferenceapi.model.FollowRequest;
import uk.co.tellelio.corelib.preferenceapi.model.MyTelegraphAuth;
import uk.co.tellelio.corelib.preferenceapi.model.UnfollowRequest;
import uk.co.tellelio.corelib.preferenceapi.model.UserPreferences;
import uk.co.tellelio.corelib.utils.Utils;

public class PreferenceApiImpl implements PreferenceApi {
    /**
     * Endpoint that the cached preferenceAPI was built for, null until the first build; read and
     * written only inside the synchronized lazyCreateAPI.
     */
    private String baseEndpoint = null;
    /**
     * Generated Retrofit proxy, null until the first call and always replaced together with
     * baseEndpoint.
     */
    private API preferenceAPI;
    private final OkHttpClient httpClient;

    /**
     * Queried on every call for the endpoint, user agent and refresh client id, so a changed value
     * takes effect on the next call without recreating this object.
     */
    private final PreferenceApiConfig config;

    public PreferenceApiImpl(OkHttpClient httpClient, PreferenceApiConfig config) {
        this.httpClient = httpClient;
        this.config = config;
    }

    /**
     * The client is resolved when this method runs, not on subscribe, so an endpoint change
     * between creating and subscribing the Observable is not picked up. There is no observeOn, so
     * subscribers must switch threads themselves before touching UI.
     */
    @Override
    public Observable<FollowList> getFollowList(String token, String userPid, long pageSize, int offset) {
        return lazyCreateAPI().getListOfFollowingAuthorsAndTopics(token, config.userAgentString(), userPid, pageSize, offset)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the read calls, this adds observeOn, so completion or error is delivered on the
     * Android main thread; a non-2xx reply arrives there as onError.
     */
    @Override
    public Observable<Void> startFollowing(String token, String userPid, FollowRequest followRequest) {
        return lazyCreateAPI().startFollowing(token, config.userAgentString(), userPid, followRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> stopFollowing(String token, String userPid, UnfollowRequest unfollowRequest) {
        return lazyCreateAPI().stopFollowing(token, config.userAgentString(), userPid, unfollowRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a PUT with no body; only the user id in the path and the headers carry information.
     */
    @Override
    public Observable<Void> updateFeedLastChecked(String token, String userPid) {
        return lazyCreateAPI().updateFeedLastChecked(token, config.userAgentString(), userPid)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserPreferences> getUserPreferences(String token, String userPid) {
        return lazyCreateAPI().getUserPreferences(token, config.userAgentString(), userPid)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Void> updateUserPreferences(String token, String userPid, UserPreferences userPreferences) {
        return lazyCreateAPI().updateUserPreferences(token, config.userAgentString(), userPid, userPreferences)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the single id in a one-element list, so the body is a JSON array such as ["abc"]; a
     * null id is sent as [null].
     */
    @Override
    public Observable<Void> saveArticle(String token, String userPid, String contentID) {
        return lazyCreateAPI().saveArticle(token, config.userAgentString(), userPid, Collections.singletonList(contentID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same one-element array body as saveArticle, but as a DELETE to the same articles
     * path.
     */
    @Override
    public Observable<Void> damnArticle(String token, String userPid, String contentID) {
        return lazyCreateAPI().damnArticle(token, config.userAgentString(), userPid, Collections.singletonList(contentID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageSize and offset go straight into the query string without range checks, e.g. pageSize 20
     * and offset 40 add ?pageSize=20&offset=40.
     */
    @Override
    public Observable<List<String>> getSavedArticles(String token, String userPid, long pageSize, int offset) {
        return lazyCreateAPI().getSavedArticles(token, config.userAgentString(), userPid, pageSize, offset)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The only call with no Authorization or User-Agent header: the refresh token goes in
     * X-Refresh-Token and the client id from config becomes the client_id query parameter.
     */
    @Override
    public Observable<MyTelegraphAuth> getAccessToken(String refreshToken) {
        return lazyCreateAPI().requestAccessToken(refreshToken, config.getPreferenceAPIRefreshClientId())
                .subscribeOn(Schedulers.io());
    }

    // Rebuilds the Retrofit API whenever the configured endpoint changes.
    private synchronized API lazyCreateAPI() {
        String endpoint = config.preferenceAPIEndPoint();

        // The null check covers the first call, when baseEndpoint is also null. The method lock
        // keeps two threads from building clients at once and makes both fields change together.
        if (preferenceAPI == null || !Utils.INSTANCE.textEquals(baseEndpoint, endpoint)) {
            // Recorded after building, so an endpoint that fails in createAPI is not stored and
            // the next call tries to build it again.
            this.preferenceAPI = createAPI(endpoint);
            this.baseEndpoint = endpoint;
        }

        return preferenceAPI;
    }

    /**
     * Retrofit resolves the relative paths below against this base URL and rejects a null URL or
     * one whose path does not end in '/', so such an endpoint makes the calling public method
     * throw instead of returning an Observable.
     */
    private API createAPI(String endpoint) {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(API.class);
    }

    /**
     * Retrofit contract: each user path sits under the versioned preferences prefix, and the
     * caller's user id fills the {tmgId} or {userPid} segment.
     */
    private interface API {

        @Headers("Content-Type: application/json")
        @GET("mytelegraph/preferences/v0.5.0/user/{tmgId}/follows")
        Observable<FollowList> getListOfFollowingAuthorsAndTopics(@Header("Authorization") String token,
                                                                  @Header("User-Agent") String userAgent,
                                                                  @Path("tmgId") String tmgId,
                                                                  @Query("pageSize") long pageSize, @Query("offset") int offset);

        @Headers("Content-Type: application/json")
        @PUT("mytelegraph/preferences/v0.5.0/user/{tmgId}/follows")
        Observable<Void> startFollowing(@Header("Authorization") String token,
                                      @Header("User-Agent") String userAgent,
                                      @Path("tmgId") String tmgId, @Body FollowRequest request);

        @Headers("Content-Type: application/json")
        @HTTP(method = "DELETE", path = "mytelegraph/preferences/v0.5.0/user/{tmgId}/follows", hasBody = true)
        Observable<Void> stopFollowing(@Header("Authorization") String token,
                                       @Header("User-Agent") String userAgent,
                                       @Path("tmgId") String tmgId, @Body UnfollowRequest request);

        @Headers("Content-Type: application/json")
        @PUT("mytelegraph/preferences/v0.5.0/user/{tmgId}/lastchecked")
        Observable<Void> updateFeedLastChecked(@Header("Authorization") String token,
                                               @Header("User-Agent") String userAgent,
                                               @Path("tmgId") String tmgId);

        @Headers("Content-Type: application/json")
        @GET("mytelegraph/preferences/v0.5.0/user/{tmgId}")
        Observable<UserPreferences> getUserPreferences(@Header("Authorization") String token,
                                                       @Header("User-Agent") String userAgent,
                                                       @Path("tmgId") String tmgId);

        @Headers("Content-Type: application/json")
        @PUT("mytelegraph/preferences/v0.5.0/user/{tmgId}")
        Observable<Void> updateUserPreferences(@Header("Authorization") String token,
                                               @Header("User-Agent") String userAgent,
                                               @Path("tmgId") String tmgId,
                                               @Body UserPreferences userPreferences);

        @Headers("Content-Type: application/json")
        @PUT("mytelegraph/preferences/v0.5.0/user/{userPid}/articles")
        Observable<Void> saveArticle(@Header("Authorization") String token,
                                     @Header("User-Agent") String userAgent,
                                     @Path("userPid") String userPid,
                                     @Body List<String> contentID);

        @Headers("Content-Type: application/json")
        @HTTP(method = "DELETE", path = "mytelegraph/preferences/v0.5.0/user/{userPid}/articles", hasBody = true)
        Observable<Void> damnArticle(@Header("Authorization") String token,
                                     @Header("User-Agent") String userAgent,
                                     @Path("userPid") String userPid,
                                     @Body List<String> contentID);

        @Headers("Content-Type: application/json")
        @GET("mytelegraph/preferences/v0.5.0/user/{userPid}/articles")
        Observable<List<String>> getSavedArticles(@Header("Authorization") String token,
                                                  @Header("User-Agent") String userAgent,
                                                  @Path("userPid") String userPid,
                                                  @Query("pageSize") long pageSize,
                                                  @Query("offset") int offset);

        /**
         * response_type is fixed in the path and Retrofit appends client_id after it, giving
         * ?response_type=token&client_id=<configured id>.
         */
        @POST("mytelegraph/auth/mobile?response_type=token")
        Observable<MyTelegraphAuth> requestAccessToken(@Header("X-Refresh-Token") String refreshToken,
                                                       @Query("client_id") String clientID);

        // Served only from the HTTP cache, never from the network.
        @GET("mytelegraph/preferences/v0.5.0/user/{tmgId}/follows")
        @Headers({
                "Cache-Control: only-if-cached, max-stale=" + Integer.MAX_VALUE,
                "x-tmg-cached: true"
        })
        Observable<FollowList> getCachedListOfFollowedAuthorsAndTopics(@Path("tmgId") String tmgId,
                                                                       @Query("pageSize") long pageSize,
                                                                       @Query("offset") int offset);
    }
}
