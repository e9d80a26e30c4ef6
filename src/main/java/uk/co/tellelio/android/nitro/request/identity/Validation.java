/*
 * Outcome of receipt validation: true when the server accepted the receipt, false when it reported
 * the subscription expired or unverifiable.
 */
package uk.co.tellelio.android.nitro.request.identity;

public class Validation {

    private boolean subscriptionActive;

    public Validation(boolean subscriptionActive) {
        this.subscriptionActive = subscriptionActive;
    }

    public boolean isSubscriptionActive() {
        return subscriptionActive;
    }

}
