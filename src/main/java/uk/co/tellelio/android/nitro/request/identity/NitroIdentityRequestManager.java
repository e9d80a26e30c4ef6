/*
 * Sends the app's identity requests to the Nitro identity server over Retrofit and turns each
 * reply into a call on a listener. Each public method first rebuilds the Retrofit service from the
 * current base URL and app credentials. It then fills a request object whose field names become
 * the JSON keys and enqueues the call with an anonymous Callback. Login and check-in read
 * subscriber status from the returned access token through JWTAccessTokenHelper. getStatusCode
 * reduces each failure to a status code, which each method then maps in its own way. The
 * identityService field is the only state and is replaced on every call.
 */
package uk.co.tellelio.android.nitro.request.identity;

import android.support.annotation.NonNull;

import com.squareup.okhttp.OkHttpClient;

import java.net.HttpURLConnection;
import java.text.ParseException;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.SubscriptionType;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.util.TMGLog;

public class NitroIdentityRequestManager {

    private static final TMGLog logger = TMGLog.getLogger(NitroIdentityRequestManager.class);

    private static final String VERIFICATION_FAILED_MESSAGE = "verification failed";

    /**
     * Set by buildIdentityService, which each public method calls before use; it holds only the
     * most recently built service.
     */
    private IdentityService identityService;

    public void login(String userId, String password, SubscriptionType subscriptionType, final long actualDate, final LoginListener loginListener) {

        // The service is built before the request so that the endpoint and headers reflect the
        // configuration at call time.
        buildIdentityService();

        // getCredentialType can throw here, before anything is sent; the caller then gets the
        // exception and the listener is never called.
        LoginRequest loginRequest = buildLoginRequest(userId, password, subscriptionType);

        identityService.login(loginRequest, new Callback<LoginResponse>() {

            @Override
            public void success(LoginResponse loginResponse, Response response) {
                try {

                    logger.i("[login success]");

                    // actualDate is supplied by the caller in milliseconds. A token that cannot be
                    // parsed becomes INTERNAL_ERROR (999) instead of a success.
                    boolean subscriber = JWTAccessTokenHelper.isSubscriber(loginResponse.access_token, actualDate);
                    loginListener.onSuccess(new Login(subscriber, loginResponse.refresh_token));

                } catch (ParseException e) {
                    logger.e("[login success] jwt parsing exception ", e);
                    loginListener.onError(LoginErrorStatus.INTERNAL_ERROR);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                logger.e("[login failure] server error ", error);
                // Network failures and errors without a response become 503; any other error keeps
                // its HTTP status, so a 401 reply reaches the listener as 401.
                int status = getStatusCode(error);
                loginListener.onError(status);
            }
        });
    }

    /**
     * Sends credentials together with an existing refresh token to the credentials endpoint; only
     * success or failure is reported, and the response body is not read.
     */
    public void credentials(String email, String password, SubscriptionType subscriptionType, String refreshToken, final CredentialsListener credentialsListener) {

        buildIdentityService();

        CredentialsRequest credentialsRequest = buildCredentialsRequest(email, password, refreshToken, subscriptionType);

        identityService.credentials(credentialsRequest, new Callback<CredentialsResponse>() {

            @Override
            public void success(CredentialsResponse credentialsResponse, Response response) {
                credentialsListener.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                logger.e("[login failure] server error ", error);
                int status = getStatusCode(error);
                credentialsListener.onError(status);
            }
        });
    }

    /**
     * Exchanges a refresh token for a new access token at the same tokens endpoint as login; the
     * two requests differ only by grant type and body fields.
     */
    public void checkIn(String refreshToken, final long actualDate, final CheckInListener checkInListener) {

        buildIdentityService();

        CheckInRequest checkInRequest = buildCheckInRequest(refreshToken);

        identityService.checkIn(checkInRequest, new Callback<CheckInResponse>() {

            @Override
            public void success(CheckInResponse checkInResponse, Response response) {
                try {

                    logger.i("[checkIn success]");

                    boolean subscriber = JWTAccessTokenHelper.isSubscriber(checkInResponse.access_token, actualDate);
                    checkInListener.onSuccess(new CheckIn(subscriber, checkInResponse.refresh_token));

                } catch (ParseException e) {
                    logger.e("[checkIn success] jwt parsing exception ", e);
                    // Unlike login, a token parse failure here reaches onError without any status
                    // code.
                    checkInListener.onError();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                logger.e("[checkIn failure] server error ", error);

                int status = getStatusCode(error);

                // Any other status, including the 503 used for network failures, stays an error,
                // so callers can tell an offline failure from a rejected token. The CheckIn built
                // for 401 has a null refresh token.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == status) {
                    // unauthorized is reported as a non-subscriber check-in rather than an error
                    checkInListener.onSuccess(new CheckIn(false, null));

                } else {
                    checkInListener.onError();

                }
            }
        });
    }

    /**
     * Sends a Google Play purchase receipt and its signature for server-side validation. The
     * listener gets onSuccess with an active or inactive Validation, or onError when the outcome
     * is undetermined.
     */
    public void validate(String receipt, String signature, final ValidationListener validationListener) {

        buildIdentityService();

        ValidationRequest validationRequest = buildValidationRequest(receipt, signature);

        identityService.validate(validationRequest, new Callback<ValidationResponse>() {

            @Override
            public void success(ValidationResponse validationResponse, Response response) {
                logger.d("[validate success] validationResponse state = " + validationResponse);
                // Any successful reply counts as active; the response body is logged but not
                // inspected.
                validationListener.onSuccess(new Validation(true));
            }

            @Override
            public void failure(RetrofitError error) {
                logger.e("[validate failure]", error);
                final int status = getStatusCode(error);

                // 503 covers both server unavailability and network failures, since getStatusCode
                // maps both to it.
                if (HttpURLConnection.HTTP_UNAVAILABLE == status) {
                    validationListener.onError();
                } else {

                    // Retrofit converts the error body to the callback's response type; without a
                    // body the outcome stays undetermined and onError is called.
                    ValidationResponse validationResponse = (ValidationResponse) error.getBody();

                    if (null == validationResponse) {
                        logger.d("[validate failure] validation response is null ");
                        validationListener.onError();
                    } else {
                        logger.d("[validate failure] http_code=" + validationResponse.http_code);
                        logger.d("[validate failure] message=" + validationResponse.message);
                        logger.d("[validate failure] internal_error_code=" + validationResponse.internal_error_code);

                        // Only two server answers count as a definite inactive subscription: 403,
                        // or 401 whose message equals VERIFICATION_FAILED_MESSAGE exactly.
                        // Example: a 401 with a different message, or a 400 with any message,
                        // gives onError rather than an inactive result.
                        boolean subscriptionExpired = HttpURLConnection.HTTP_FORBIDDEN == status;

                        boolean subscriptionVerificationFailed = HttpURLConnection.HTTP_UNAUTHORIZED == status
                                && VERIFICATION_FAILED_MESSAGE.equals(validationResponse.message);

                        if (subscriptionExpired || subscriptionVerificationFailed) {
                            validationListener.onSuccess(new Validation(false));
                        } else {
                            validationListener.onError();
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps the receipt and signature into purchaseData and dataSignature, which are the JSON keys
     * the validation endpoint receives.
     */
    private ValidationRequest buildValidationRequest(String receipt, String signature) {

        logger.d("[buildValidationRequest] receipt=" + receipt);
        logger.d("[buildValidationRequest] signature=" + signature);

        ValidationRequest validationRequest = new ValidationRequest();

        validationRequest.purchaseData = receipt;
        validationRequest.dataSignature = signature;

        return validationRequest;
    }

    /**
     * The email travels as a URL path segment of a GET rather than in a body; failures report the
     * status from getStatusCode.
     */
    public void resetPassword(String email, final ResetPasswordListener resetPasswordListener) {

        buildIdentityService();

        identityService.resetPassword(email, new Callback<ResetPasswordResponse>() {

            @Override
            public void success(ResetPasswordResponse resetPasswordResponse, Response response) {
                logger.i("[resetPassword success] resetPasswordResponse = " + resetPasswordResponse);
                resetPasswordListener.onSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                logger.e("[resetPassword failure]", error);
                int status = getStatusCode(error);
                resetPasswordListener.onError(status);
            }
        });
    }

    /**
     * The generic code is 503, which validate and checkIn treat as an undetermined failure. An
     * error without a response also gets 503, so no status is read from a null response.
     */
    private int getStatusCode(RetrofitError error) {
        // If it is a network error then use a generic error code, otherwise status code from error response
        return RetrofitError.Kind.NETWORK == error.getKind() || null == error.getResponse() ? HttpURLConnection.HTTP_UNAVAILABLE : error.getResponse().getStatus();
    }

    /**
     * Login uses the password grant with remember_me set; the credential type comes from
     * getCredentialType, which determines how the server reads the identifier.
     */
    private LoginRequest buildLoginRequest(String userId, String password, SubscriptionType subscriptionType) {

        LoginRequest loginRequest = new LoginRequest();

        loginRequest.grant_type = "password";
        loginRequest.credential_type = getCredentialType(subscriptionType);
        loginRequest.identifier = userId;
        loginRequest.auth_key = password;
        // The same hard-coded client_id is used by buildCheckInRequest.
        loginRequest.client_id = "tcuk";
        loginRequest.remember_me = true;

        return loginRequest;
    }

    private CheckInRequest buildCheckInRequest(String refreshToken) {

        CheckInRequest checkInRequest = new CheckInRequest();

        checkInRequest.client_id = "tcuk";
        // The refresh_token grant is what tells this request apart from a login on the shared
        // tokens endpoint.
        checkInRequest.grant_type = "refresh_token";
        checkInRequest.refresh_token = refreshToken;

        return checkInRequest;
    }

    /**
     * Unlike login, this request has no grant_type or client_id; it pairs the credentials with the
     * refresh token the caller already holds.
     */
    private CredentialsRequest buildCredentialsRequest(String email, String password, String refreshToken, SubscriptionType subscriptionType) {

        CredentialsRequest credentialsRequest = new CredentialsRequest();

        credentialsRequest.credential_type = getCredentialType(subscriptionType);
        credentialsRequest.identifier = email;
        credentialsRequest.auth_key = password;
        credentialsRequest.refresh_token = refreshToken;

        return credentialsRequest;
    }

    /**
     * Maps DIGITAL to EMAIL_PASSWORD and PRINT to TS_NUMBER; any other value, null included,
     * throws RuntimeException synchronously from login or credentials.
     */
    private String getCredentialType(SubscriptionType subscriptionType) {

        String credentialType;

        if (SubscriptionType.DIGITAL == subscriptionType) {
            credentialType = "EMAIL_PASSWORD";
        } else if (SubscriptionType.PRINT == subscriptionType) {
            credentialType = "TS_NUMBER";
        } else {
            throw new RuntimeException("Unknown subscriptionType=" + subscriptionType);
        }

        return credentialType;
    }

    /**
     * Read on every request by the interceptor in buildIdentityService, so a configuration change
     * applies to the next request without rebuilding.
     */
    String getNitroAppId() {
        return TMGParseConfigurationManager.getInstance().getRequestConfiguration().getNitroAppID();
    }

    String getNitroAppKey() {
        return TMGParseConfigurationManager.getInstance().getRequestConfiguration().getNitroAppKey();
    }

    /**
     * Read only when the service is built, which happens once per public call.
     */
    String getNitroBaseURL() {
        return TMGApplication.getInstance().getProfile().getNitroBaseURL();
    }

    /**
     * Builds a fresh RestAdapter on each call, with OkHttp transport, BASIC logging through
     * createLoggerWrapper, and an interceptor that adds the app credentials and JSON headers to
     * every request.
     */
    private void buildIdentityService() {

        RequestInterceptor requestInterceptor = new RequestInterceptor() {

            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("app_key", getNitroAppKey());
                request.addHeader("app_id", getNitroAppId());
                request.addHeader("Accept", "application/json");
                request.addHeader("Content-Type", "application/json");
            }
        };

        // The endpoint is fixed at build time, so a base URL change takes effect on the next
        // public call.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(getNitroBaseURL())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(new OkHttpClient()))
                .setLog(createLoggerWrapper())
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // Replaces any service built by an earlier call.
        identityService = restAdapter.create(IdentityService.class);
    }

    /**
     * @return logger wrapper forwarding the Retrofit log to TMGLog
     */
    @NonNull
    private RestAdapter.Log createLoggerWrapper() {
        // At the BASIC level Retrofit logs only request and response lines, not headers or bodies,
        // so JSON bodies do not reach the log through this wrapper.
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
                logger.i(message);
            }
        };
    }

    /**
     * Each method takes a Callback, so calls run asynchronously and return nothing; login and
     * checkIn post to the same path and differ only in the body.
     */
    private static interface IdentityService {

        @POST("/identity/tokens")
        void login(@Body LoginRequest loginRequest, Callback<LoginResponse> callback);

        @POST("/identity/tokens")
        void checkIn(@Body CheckInRequest checkInRequest, Callback<CheckInResponse> callback);

        @POST("/identity/tokens/credentials")
        void credentials(@Body CredentialsRequest credentialsRequest, Callback<CredentialsResponse> callback);

        @GET("/identity/profiles/passwordreset/{emailAddress}")
        void resetPassword(@Path("emailAddress") String emailAddress, Callback<ResetPasswordResponse> callback);

        @POST("/identity/validatereceipt/googleplay")
        void validate(@Body ValidationRequest validationRequest, Callback<ValidationResponse> callback);
    }

    /**
     * Used both for success replies and, through getBody, for failure bodies. Of its fields, only
     * message affects control flow, deciding the 401 case in validate.
     */
    private class ValidationResponse {

        private int http_code;
        private String internal_error_code;
        private String message;

    }

    /**
     * Field names are the JSON keys sent to the validation endpoint, so renaming them changes the
     * request.
     */
    private class ValidationRequest {

        private String purchaseData;
        private String dataSignature;

    }

    private class ResetPasswordResponse {

    }

    private class CredentialsResponse {

        private int http_code;

    }

    private class CredentialsRequest {

        private String credential_type;
        private String identifier;
        private String auth_key;
        private String refresh_token;

    }

    /**
     * access_token and refresh_token are package-private because the callbacks read them directly.
     */
    private class LoginResponse {

        String access_token;
        private String id_token;
        String refresh_token;

    }

    private class LoginRequest {

        private String grant_type;
        private String credential_type;
        private String identifier;
        private String auth_key;
        private String client_id;
        private boolean remember_me;

    }

    /**
     * Check-in replies carry the same token fields as login replies, so this subclass adds
     * nothing.
     */
    private class CheckInResponse extends LoginResponse {
    }

    private class CheckInRequest {

        private String refresh_token;
        private String grant_type;
        private String client_id;

    }
}
