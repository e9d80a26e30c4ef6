package uk.co.tellelio.corelib;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

import uk.co.tellelio.corelib.iap.IabCheckActiveSubscriptionTask;
import uk.co.tellelio.corelib.iap.IabCheckSubscriptionPriceTask;
import uk.co.tellelio.corelib.iap.IabCheckSubscriptionTask;
import uk.co.tellelio.corelib.iap.IabPurchaseSubscriptionTask;
import uk.co.tellelio.corelib.iap.IabTask;
import uk.co.tellelio.corelib.iap.Inventory;
import uk.co.tellelio.corelib.iap.Purchase;

/**
 * Wraps each IAB task in an Observable. Only one task may be held at a time, in currentTask,
 * guarded by taskLock.
 */
final class PurchaseManagerImpl implements PurchaseManager {

    /**
     * currentTask is read and written both by callers and by task listeners, so every access goes
     * through this lock.
     */
    private final Object taskLock = new Object();
    private final UserManagerConfig config;
    private final Context context;
    private IabTask currentTask;
    /**
     * Written only by checkValidSubscription, and null until a subscription sku has been matched
     * there.
     */
    private String activeSubscriptionSku;

    PurchaseManagerImpl(final Context context, final UserManagerConfig config) {
        this.config = config;
        this.context = context;
    }

    /**
     * Query the price of user upgrade subscription and emit it's String value.
     *
     * @return Price value from Google Play
     */
    @Override public Observable<String> querySubscriptionPrice() {
        Crashlytics.log("PurchaseManager: querySubscriptionPrice()");
        // Read once so that the listener looks up the same sku the task was built with.
        final String subSku = config.newSubscriptionSku();

        final IabCheckSubscriptionPriceTask task = new IabCheckSubscriptionPriceTask(context,
            subSku);
        // The task slot is claimed when this method is called, not on subscribe. If another task
        // is still held, this throws IllegalStateException straight to the caller.
        setCurrentTask(task);

        return Observable.create(subscriber -> {
            IabCheckSubscriptionTask.QueryInventoryFinishedListener listener =
                (result, inv) -> {
                    // The slot is released before anything is emitted, so a subscriber may start
                    // another IAP call from its callbacks without hitting "already in progress".
                    clearCurrentTask();
                    if (result.isFailure()) {
                        Timber.e("Error getting billing inventory: %s", result.getMessage());
                        subscriber.onError(new Throwable(result.getMessage()));

                    } else {
                        // A sku with no details still completes the stream, emitting null instead
                        // of a price string.
                        if (inv.hasDetails(subSku)) {
                            subscriber.onNext(inv.getSkuDetails(subSku).getPrice());
                        } else {
                            Timber.e("IabHelper purchase: N/A");
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    }
                };

            task.setListener(listener);
            currentTask.execute();
        });
    }

    /**
     * A second task is never queued: it throws while one is held, and the slot only frees through
     * clearCurrentTask.
     */
    private void setCurrentTask(final IabTask task) {
        synchronized (taskLock) {
            Crashlytics.log("PurchaseManager: setCurrentTask() task: " + task
                .getClass().getSimpleName());
            if (this.currentTask != null) {
                throw new IllegalStateException("IAP Task already in progress");
            } else {
                this.currentTask = task;
            }
        }
    }

    /**
     * Disposes the held task before freeing the slot. With nothing held this does nothing, so
     * listeners may call it unconditionally.
     */
    private void clearCurrentTask() {
        synchronized (taskLock) {
            if (currentTask != null) {
                currentTask.dispose();
                currentTask = null;
            }
        }
    }

    /**
     * Query for the subscription status and emit whether the user is subscribed and the
     * subscription type. If user not subscribed, will emit onError.
     *
     * @return Observable emitting the Purchase item if subscribed.
     */
    @Override public Observable<Purchase> retrieveSubscriptionStatus() {
        Crashlytics.log("PurchaseManager: retrieveSubscriptionStatus()");
        final IabCheckActiveSubscriptionTask task = new IabCheckActiveSubscriptionTask(context);

        // Unlike the price query, a busy slot here yields an empty Observable that completes
        // without emitting anything.
        try {
            setCurrentTask(task);
        } catch (IllegalStateException ex) {
            return Observable.empty();
        }

        return Observable.create(subscriber -> {
            IabCheckSubscriptionTask.QueryInventoryFinishedListener listener =
                (result, inv) -> {
                    clearCurrentTask();
                    if (result.isFailure()) {
                        Timber.e("Error getting billing inventory: %s", result.getMessage());
                        subscriber.onError(new Throwable(result.getMessage()));

                    } else {
                        final Purchase purchase = checkValidSubscription(inv);
                        if (purchase != null) {
                            subscriber.onNext(purchase);
                        } else {
                            subscriber.onError(null);
                        }
                        subscriber.onCompleted();
                    }
                };

            task.setListener(listener);
            task.execute();
        });
    }

    /**
     * Check for a valid subscription, we need to check against either our New subscription sku, or
     * our configured list of legacy skus.
     *
     * @param inventory {@link Inventory} object from Google Play, representing all info about
     * purchases made
     * @return {@link Purchase} object of first found purchase, or null if none.
     */
    private Purchase checkValidSubscription(final Inventory inventory) {
        Crashlytics.log("PurchaseManager: checkValidSubscription()");
        List<String> possibleSkus = new ArrayList<>();
        possibleSkus.add(config.newSubscriptionSku());
        possibleSkus.addAll(config.legacySubscriptionSkus());

        for (String sku : possibleSkus) {
            if (inventory.hasPurchase(sku)) {
                final Purchase purchase = inventory.getPurchase(sku);
                Timber.d("Has subscription, sku: %s", sku);
                activeSubscriptionSku = sku;
                return purchase;
            }
        }
        Timber.d("No valid sub found");
        return null;
    }

    /**
     * Only a purchase task in the slot receives the result; any other result is ignored. The lock
     * is held so the slot cannot change during dispatch. Java monitors are re-entrant, so a
     * listener that clears the slot from inside this call does not block.
     */
    @Override public void handleIapActivityResult(final int requestCode, final Intent data) {
        Crashlytics.log("PurchaseManager: handleIapActivityResult()");
        synchronized (taskLock) {
            if (currentTask != null && currentTask instanceof IabPurchaseSubscriptionTask) {
                final IabPurchaseSubscriptionTask purchaseTask =
                    (IabPurchaseSubscriptionTask) currentTask;
                purchaseTask.handleActivityResult(requestCode, data);
            }
        }
    }

    /**
     * Get currently subscribed sku, or null if not valid sub.  Will be set after call to {@link
     * #retrieveSubscriptionStatus}.
     *
     * @return sku as string, or null if none
     */
    @Override public String getSubscribedSku() {
        return activeSubscriptionSku;
    }

}
