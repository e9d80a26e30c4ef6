/*
 * Runs a Google Play subscription purchase. After IabTask setup succeeds, onIabSetupFinished
 * launches the purchase flow, which asks the billing service for a buy intent and starts it from
 * the activity under the request code. The activity's result must then be passed to
 * handleActivityResult, which checks the result code, billing response and purchase data. Each
 * outcome, from unsupported subscriptions to parse failures, goes through firePurchaseFinished as
 * an IabResult plus a Purchase that is non-null only on success.
 */
package uk.co.tellelio.corelib.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;

import timber.log.Timber;

public final class IabPurchaseSubscriptionTask extends IabTask {

    public interface OnIabPurchaseFinishedListener {
        /**
         * Called to notify that an in-app purchase finished.
         *
         * @param result The result of the purchase.
         * @param info   The purchase information (null if purchase failed)
         */
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    // The listener notified when the purchase finishes
    private OnIabPurchaseFinishedListener listener;

    private String sku;
    private Activity activity;
    private int requestCode;

    @Override
    protected void onIabSetupFinished(int result, String msg) {
        // A setup failure reaches the listener as code 2 with no purchase, discarding the setup
        // code and message.
        if (result == 0) {
            launchPurchaseFlow();
        } else {
            listener.onIabPurchaseFinished(new IabResult(2,
                    "Cannot initialise Google Play"), null);
        }
    }

    private void launchPurchaseFlow() {
        // Checked before any billing call, so a device without subscription support gets -1009
        // without a buy intent being requested.
        if (!areSubscriptionsSupported) {
            firePurchaseFinished(-1009,
                    "Subscriptions are not available.", null);
            return;
        }

        try {
            // API version 3 buy intent for type "subs", with an empty string as the developer
            // payload.
            Bundle buyIntentBundle = service.getBuyIntent(
                    3, context.getPackageName(), sku, "subs", "");
            int response = getResponseCodeFromBundle(buyIntentBundle);
            // A non-zero code is logged with its description and reported, and no intent is
            // started.
            if (response != 0) {
                Timber.e("Unable to buy item, Error response: " + getResponseDesc(response));
                firePurchaseFinished(response, "Unable to buy item", null);
                return;
            }

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The purchase result arrives later in the activity's onActivityResult under
            // requestCode; the empty Intent and zero flags add nothing to the sent intent.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            firePurchaseFinished(-1004,
                    "Failed to send intent.", null);
        } catch (RemoteException e) {
            firePurchaseFinished(-1001,
                    "Remote exception while starting purchase flow",
                    null);
        }
    }

    /**
     * Handles an activity result that's part of the purchase flow. <br />
     * You should call this from your activity's {@link Activity#onActivityResult} method.
     */
    public void handleActivityResult(int resultCode, Intent intent) {
        // A null intent is reported as -1002 before the result code is looked at, so even a
        // cancellation with no data is reported this way.
        if (intent == null) {
            Timber.e("Null data in IAB activity result.");
            firePurchaseFinished(-1002, "Null data in IAB result", null);
            return;
        }

        // A missing RESPONSE_CODE extra is read as 0, meaning OK.
        int purchaseResponseCode = getResponseCodeFromIntent(intent);

        String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = intent.getStringExtra("INAPP_DATA_SIGNATURE");

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other result code is reported
        // as -1006.
        switch (resultCode) {
            case -1:
                onResultOK(purchaseResponseCode, purchaseData, dataSignature);
                break;

            case 0:
                firePurchaseFinished(-1005, "User canceled.", null);
                break;

            default:
                firePurchaseFinished(-1006, "Unknown purchase response.", null);
                break;
        }
    }

    private void onResultOK(int purchaseResponseCode, String purchaseData, String dataSignature) {
        // RESULT_OK alone is not enough: the billing response code must also be 0, otherwise it is
        // passed on unchanged as the result code.
        if (purchaseResponseCode == 0) {
            // Both data and signature are required because the Purchase is built from the pair.
            if (purchaseData == null || dataSignature == null) {
                firePurchaseFinished(-1008, "IAB returned null purchaseData or dataSignature", null);
                return;
            }
            try {
                // Parsed as a subscription, the only type parsePurchaseData accepts.
                Purchase purchase = parsePurchaseData("subs", purchaseData, dataSignature);
                firePurchaseFinished(0, "Success", purchase);
            } catch (JSONException e) {
                firePurchaseFinished(-1002, "Failed to parse purchase data.", null);
            }
        } else {
            firePurchaseFinished(purchaseResponseCode, "Problem purchasing item.", null);
        }
    }

    /**
     * Single exit for every outcome; with no listener set, the outcome is dropped.
     */
    private void firePurchaseFinished(int responseCode, String message, Purchase purchase) {
        if (null != listener) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, message), purchase);
        }
    }

    protected IabPurchaseSubscriptionTask() {
        super(null);
    }
}
