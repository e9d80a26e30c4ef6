/*
 * Posts a purchase's signed payload and signature to a receipt-validation endpoint. It builds its
 * own OkHttp client, separate from any other, that adds app_id and app_key headers to each
 * request. That client and its Retrofit Api are built once from the config on the first call and
 * then reused until reset clears them.
 */
package uk.co.tellelio.corelib.net;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;
import rx.schedulers.Schedulers;

import uk.co.tellelio.corelib.UserManagerConfig;
import uk.co.tellelio.corelib.utils.Utils;

public final class IdentityApiImpl implements IdentityApi {
    interface Api {
        /**
         * no-cache asks for a fresh validation each time rather than a cached reply.
         */
        @Headers({"Content-Type: application/json", "Cache-Control: no-cache"})
        @POST("/identity/validatereceipt/googleplay")
        Observable<Void> validateSubscription(@Header("User-Agent") String ua,
                                              @Body Map<String, Object> params);
    }

    private final UserManagerConfig config;
    /**
     * Null before the first call and after reset; guarded by the synchronized methods.
     */
    private Api theApi = null;

    public IdentityApiImpl(UserManagerConfig config) {
        this.config = config;
    }

    @Override
    public Observable<Void> validateSubscription(String signedPayload, String signature) {
        // Gson writes this map as a JSON object with the keys purchaseData and dataSignature.
        Map<String, Object> body = new HashMap<>();
        body.put("purchaseData", signedPayload);
        body.put("dataSignature", signature);
        // The Api is built on the caller's thread if needed; the request itself runs on the io
        // scheduler.
        return lazyCreateApi().validateSubscription(config.userAgentString(), body).subscribeOn(Schedulers.io());
    }

    @Override
    public synchronized void reset() {
        theApi = null;
    }

    /**
     * Built once; later changes to the endpoint or app credentials in config are picked up only
     * after a reset.
     */
    private synchronized Api lazyCreateApi() {
        if (theApi == null) {
            theApi = createApi(config.paywallReceiptValidationEndpoint(),
                    config.paywallReceiptValidationAppId(), config.paywallReceiptValidationAppKey());
        }
        return theApi;
    }

    private static Api createApi(String endpoint, final String appId, final String appKey) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Only the read timeout is set; others keep OkHttp's defaults.
        httpBuilder.readTimeout(20, TimeUnit.SECONDS);

        // Add identity specific keys to every request
        httpBuilder.addInterceptor(chain -> {
            Request iReq = chain.request();
            // appId and appKey are captured when the client is built, so later config changes need
            // a reset.
            Request oReq = iReq.newBuilder()
                    .addHeader("app_id", appId)
                    .addHeader("app_key", appKey)
                    .build();
            return chain.proceed(oReq);
        });

        //Only add network logger in DEBUG mode
        if (Utils.INSTANCE.isDebugBuild()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpBuilder.addInterceptor(logging);
        }

        GsonConverterFactory gsonConverter = GsonConverterFactory.create(new GsonBuilder().create());

        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(httpBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(gsonConverter)
                .build()
                .create(Api.class);
    }
}
