package uk.co.tellelio.corelib.net;

import rx.Observable;

/**
 * Sends a store purchase and its signature for server-side validation.
 */
public interface IdentityApi {
    public Observable<Void> validateSubscription(String signedPayload, String signature);

    /**
     * Drops the Api built from the config, so the next call builds one from the config's current
     * endpoint and credentials.
     */
    void reset();
}
