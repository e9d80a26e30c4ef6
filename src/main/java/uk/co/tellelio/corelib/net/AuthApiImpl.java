/*
 * Sends registration, login, token refresh and entitlement requests to the auth server through a
 * Retrofit client built lazily for whatever endpoint the config names at call time. Each public
 * call fetches or rebuilds that client under the lock, passes the config's user agent, and returns
 * an Observable whose request runs on the io scheduler once subscribed. Entitlement calls share
 * the injected OkHttp client's cache: getCachedEntitlements reads only from that cache, and
 * clearEntitlementCache evicts an entitlement entry from it.
 */
package uk.co.tellelio.corelib.net;

import java.util.Iterator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;
import uk.co.tellelio.corelib.net.model.RefreshTokenRequest;
import uk.co.tellelio.corelib.net.model.RegistrationDetails;
import uk.co.tellelio.corelib.net.model.RegistrationRequest;
import uk.co.tellelio.corelib.net.model.TokenRequest;
import uk.co.tellelio.corelib.utils.Utils;

/**
 * AuthApi provides an interface to our external authentication service
 */
public final class AuthApiImpl implements AuthApi {
    private final UserManagerConfig config;
    /**
     * Endpoint the current authApi was built for; null until the first build.
     */
    private String baseEndpoint = null;
    private Api authApi;
    private final OkHttpClient httpClient;

    public AuthApiImpl(OkHttpClient httpClient, UserManagerConfig config) {
        this.config = config;
        this.httpClient = httpClient;
    }

    @Override
    public Observable<RegistrationDetails> register(RegistrationRequest registrationData) {
        // lazyCreateApi runs now on the caller's thread; only the network request moves to the io
        // scheduler.
        final Observable<RegistrationDetails> rv = lazyCreateApi().register(config.userAgentString(), registrationData);
        return rv.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserCredentials> login(TokenRequest tokenRequest) {
        Observable<UserCredentials> rv = lazyCreateApi().login(config.userAgentString(), tokenRequest);
        return rv.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserCredentials> refreshToken(RefreshTokenRequest refreshTokenRequest) {
        Observable<UserCredentials> rv = lazyCreateApi().refreshToken(config.userAgentString(), refreshTokenRequest);
        return rv.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Void> getEntitlements(final String subscriptionToken) {
        Observable<Void> rv = lazyCreateApi().checkEntitlements(config.userAgentString(), subscriptionToken);
        return rv.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Void> getCachedEntitlements(String subscriptionToken) {
        // Sends no User-Agent, only the token.
        return lazyCreateApi().checkCachedEntitlements(subscriptionToken)
                              .subscribeOn(Schedulers.io());
    }

    @Override
    public void clearEntitlementCache() {
        try {
            // If the client has no cache, cache() returns null, and the resulting exception is
            // logged by the catch below.
            final Iterator<String> iterator = httpClient.cache().urls();
            while (iterator.hasNext()) {
                if (iterator.next().contains("entitlement")) {
                    // Removing through OkHttp's url iterator evicts that cached response.
                    iterator.remove();
                    // Only the first URL containing "entitlement" is evicted.
                    break;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error clearing entitlement cache");
        }
    }

    @Override
    public synchronized void reset() {
        authApi = null;
    }

    private synchronized Api lazyCreateApi() {
        String ep = config.authApiEndpoint();
        // Rebuilds when nothing is built yet or the endpoint differs from the one last used, so
        // switching the config from endpoint A to B gives a new client on the next call.
        if (authApi == null || !Utils.INSTANCE.textEquals(baseEndpoint, ep)) {
            authApi = createApi(ep);
            baseEndpoint = ep;
        }
        return authApi;
    }

    /**
     * Uses the injected httpClient, so its cache and interceptors apply to every auth call.
     * Retrofit rejects an endpoint that has a path not ending in "/", and since the paths below
     * start with "/", they resolve from the host root.
     */
    private Api createApi(String endpoint) {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Auth server API
     */
    private interface Api {
        @Headers({"Content-Type: application/json"})
        @POST("/register/account")
        Observable<RegistrationDetails> register(@Header("User-Agent") String ua,
                                                 @Body RegistrationRequest registrationData);

        @Headers({"Content-Type: application/json"})
        @POST("/token")
        Observable<UserCredentials> login(@Header("User-Agent") String ua,
                                          @Body TokenRequest tokenRequest);

        @Headers({"Content-Type: application/json"})
        @POST("/refreshToken")
        Observable<UserCredentials> refreshToken(@Header("User-Agent") String ua,
                                                 @Body RefreshTokenRequest refreshTokenRequest);
        /**
         * The subscription token is sent unchanged as the Authorization header.
         */
        @GET("/entitlement")
        Observable<Void> checkEntitlements(@Header("User-Agent") String ua,
                                           @Header("Authorization") String subscriptionToken);

        /**
         * With only-if-cached, OkHttp answers 504 instead of using the network when nothing is
         * cached, and the Observable reports that as an error.
         */
        @GET("/entitlement")
        @Headers("Cache-Control: only-if-cached")
        Observable<Void> checkCachedEntitlements(@Header("Authorization") String subscriptionToken);
    }

}
