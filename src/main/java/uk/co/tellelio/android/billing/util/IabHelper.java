/*
 * startSetup binds to the Play Store's billing service, and its connection callback stores the
 * service, records whether subscriptions are supported and reports to the setup listener. Queries
 * and purchases need that callback to have run, since until then the service is null.
 * queryInventoryAsync pages through the owned subscriptions on a new thread and hands the result
 * to the main thread. launchPurchaseFlow keeps the request code, item type and listener of one
 * pending purchase, and handleActivityResult uses them once when the activity passes its result
 * on. dispose unbinds and drops the service and any pending listener.
 */
package uk.co.tellelio.android.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.util.TMGLog;

/**
 * Google Play in-app billing (version 3) for subscriptions: connects to the Play Store's billing
 * service, lists the subscriptions the user owns (only those whose signature the app's public key
 * verifies) and runs the purchase flow. Without a billing service every call reports a failure.
 */
public class IabHelper {

    /**
     * 0 and 3 are Play billing response codes; the helper's own failures use negative values so a
     * listener can tell them apart from a code Play returned.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_VERIFICATION_FAILED = -1003;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    private static final String ITEM_TYPE_SUBS = "subs";

    private static final TMGLog logger = TMGLog.getLogger(IabHelper.class);

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Context context;
    private final String base64PublicKey;
    /**
     * Built on the main looper, so results posted through it reach listeners on the main thread
     * whichever thread created the helper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;
    private boolean subscriptionsSupported;
    private boolean debugLogging;
    /**
     * Holds state for the one pending purchase, set only once Play returns a buy intent and
     * consumed by handleActivityResult. The request code starts at 0, but while no listener is set
     * a result with code 0 is not claimed.
     */
    private int purchaseRequestCode;
    private String purchaseItemType;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit; since Android 5.0 bindService throws for
        // an implicit service intent.
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Without a matching service the listener is called at once, on the calling thread;
        // otherwise it is called later from the connection callback on the main thread.
        if (services == null || services.isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // Asks about API version 3 for subscriptions; a null service or any code other
                    // than OK leaves the flag false, and launchPurchaseFlow refuses subscription
                    // purchases while it is false.
                    subscriptionsSupported = service != null
                            && service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                listener.onIabSetupFinished(service == null
                        ? new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.")
                        : new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service is dropped; subscriptionsSupported keeps its value. If the
                // system connects again, onServiceConnected runs again and the setup listener is
                // called a second time.
                service = null;
            }
        };
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean subscriptionsSupported() {
        return subscriptionsSupported;
    }

    /**
     * Lists the owned subscriptions on a background thread; the listener is called on the main
     * thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The inventory goes to the listener even on failure and may hold pages read
                // before the error, e.g. two verified purchases from a first page arrive alongside
                // a second page's non-OK code.
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final IabResult queryResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(queryResult, inventory);
                    }
                });
            }
        }).start();
    }

    private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        if (service == null) {
            return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        }
        String continuationToken = null;
        // Play returns owned items in pages. The first call passes a null token, and each page
        // that carries INAPP_CONTINUATION_TOKEN leads to another call with that token, until a
        // page has none.
        do {
            Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_SUBS, continuationToken);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // A missing purchase list counts as an empty page; each purchase is paired with the
            // signature at the same index.
            for (int i = 0; purchaseData != null && i < purchaseData.size(); i++) {
                if (Security.verifyPurchase(base64PublicKey, purchaseData.get(i), signatures.get(i))) {
                    // Inventory keys purchases by SKU, so a later purchase with a SKU already
                    // present replaces the earlier one.
                    inventory.addPurchase(new Purchase(ITEM_TYPE_SUBS, purchaseData.get(i), signatures.get(i)));
                } else {
                    logger.w("[queryPurchases] purchase signature verification failed, not added");
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuationToken != null);
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Starts Google Play's purchase screen; its result comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                    "Subscriptions are not available."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, itemType, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            purchaseRequestCode = requestCode;
            purchaseItemType = itemType;
            purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RemoteException | RuntimeException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        }
    }

    /**
     * Handles the purchase screen's result; false when the result is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: after a flow started with request code 10001, the first result with 10001 is
        // handled here and returns true; a second one returns false because the listener is
        // cleared below.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so each flow is reported once, and a new flow started
        // from inside the listener keeps its own pending listener.
        purchaseListener = null;
        // Play's RESPONSE_CODE extra is not read; any result other than RESULT_OK, or no data, is
        // reported as a cancellation.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase not completed."), null);
            return true;
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (!Security.verifyPurchase(base64PublicKey, purchaseData, signature)) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                    "Signature verification failed."), null);
            return true;
        }
        try {
            // The Purchase is built, parsing the JSON, before the listener runs, so a parse
            // failure leads only to the single call in the catch.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(purchaseItemType, purchaseData, signature));
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void dispose() {
        // A second dispose finds serviceConnection null and skips unbindService; a purchase result
        // arriving after dispose is not claimed by handleActivityResult.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        service = null;
        purchaseListener = null;
        if (debugLogging) {
            logger.d("[dispose] billing helper disposed");
        }
    }
}
