package uk.co.tellelio.corelib.net;

import rx.Observable;

/**
 * Sends a store purchase and its signature for server-side validation.
 */
public interface IdentityApi {
    public Observable<Void> validateSubscription(String signedPayload, String signature);
}
