package uk.co.tellelio.corelib;

import android.content.Intent;

import rx.Observable;

import uk.co.tellelio.corelib.iap.Purchase;

/**
 * Fake implementation of {@link PurchaseManager} class.  This class is slightly ugly, as <b>all</b>
 * methods in the {@link PurchaseManager} API must be overridden.
 */
public final class PurchaseManagerPlayNotSupportStub implements PurchaseManager {

    private static final String PRICE = "One Million Dollars!";

    /**
     * Emits this fixed text as the price without any store query.
     */
    @Override public Observable<String> querySubscriptionPrice() {
        return Observable.just(PRICE);
    }

    @Override public Observable<Purchase> retrieveSubscriptionStatus() {
        // Always ends in error, so callers see no Play subscription, consistent with
        // getSubscribedSku returning null.
        return Observable.error(null);
    }

    @Override public String getSubscribedSku() {
        return null;
    }

    @Override public void handleIapActivityResult(final int requestCode, final Intent data) {
    }
}
