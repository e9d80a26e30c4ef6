package uk.co.tellelio.corelib.net;

import rx.Observable;

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;
import uk.co.tellelio.corelib.net.model.RefreshTokenRequest;
import uk.co.tellelio.corelib.net.model.RegistrationDetails;
import uk.co.tellelio.corelib.net.model.RegistrationRequest;
import uk.co.tellelio.corelib.net.model.TokenRequest;

/**
 * AuthApi provides an interface to our external authentication service
 */
public interface AuthApi {
    public Observable<RegistrationDetails> register(RegistrationRequest registrationData);
    public Observable<UserCredentials> login(TokenRequest tokenRequest);
    public Observable<UserCredentials> refreshToken(RefreshTokenRequest refreshTokenRequest);
    /**
     * Both entitlement calls emit no value; the result is whether the observable completes or
     * errors.
     */
    public Observable<Void> getEntitlements(final String subscriptionToken);
    /**
     * Answers from the HTTP cache only, without going to the network.
     */
    public Observable<Void> getCachedEntitlements(String subscriptionToken);

    /**
     * Drops the cached entitlement response, so the next cached check finds nothing.
     */
    void clearEntitlementCache();

    /**
     * Drops the Api built for the last endpoint, so the next call builds one for the endpoint the
     * config names then.
     */
    void reset();
}
