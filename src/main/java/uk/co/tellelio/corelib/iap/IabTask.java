/*
 * Base for Google Play in-app billing operations: execute binds to the Play Store billing service,
 * checks which billing features are supported and then calls the subclass's onIabSetupFinished
 * with 0 on success or an error code. Subclasses then use the shared service, context and support
 * flags for their own billing calls, and dispose unbinds when they are done. Static helpers turn
 * response codes from Bundles and Intents into ints, describe codes as text and parse purchase
 * data into Purchase objects.
 */
package uk.co.tellelio.corelib.iap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

public abstract class IabTask {

    // Is subscriptions supported?
    protected boolean areSubscriptionsSupported = false;

    // Is subscription update supported?
    protected boolean areSubscriptionUpdateSupported = false;

    /**
     * Billing binder, set on connection and cleared on disconnect or dispose; subclasses should
     * use it only after onIabSetupFinished has reported 0.
     */
    protected IInAppBillingService service;
    /**
     * Kept so that dispose can unbind the same connection that was bound.
     */
    protected ServiceConnection serviceConn;
    protected final Context context;

    /**
     * Storing the application context keeps the binding independent of any Activity's lifetime; a
     * null context throws here.
     */
    IabTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Receives 0 on success or a non-zero code; it is called from the service connection callback
     * or, when no billing service exists, directly inside execute.
     */
    protected abstract void onIabSetupFinished(int result, String message);

    /**
     * Starts the setup process. This will start up the setup process asynchronously.
     */
    public void execute() {
        startSetup();
    }


    private void startSetup() {
        // Connection to Google In-App Billing service
        Timber.d("Starting in-app billing setup.");
        // Connection callbacks arrive on the main thread; on disconnect the binder is dropped, so
        // later calls find service null.
        serviceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                CrashlyticsCore.getInstance().log("IAP Service disconnected!");
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Timber.d("Billing service connected.");
                // Wraps the raw binder; the outer field is named explicitly because the parameter
                // shadows it.
                IabTask.this.service = IInAppBillingService.Stub.asInterface(service);
                String packageName = context.getPackageName();
                try {
                    // API version 3 must support in-app items before anything else is checked;
                    // otherwise setup fails with that response code.
                    int response = IabTask.this.service.isBillingSupported(3, packageName, "inapp");
                    if (response != 0) {
                        // The failure is reported immediately and the return skips the success
                        // call at the end.
                        onIabSetupFinished(response, "Error checking for billing v3 support.");

                        // No purchases are allowed.
                        areSubscriptionsSupported = false;
                        areSubscriptionUpdateSupported = false;
                        return;
                    } else {
                        // Subscriptions and subscriptions updates are different features
                        // so we check subscriptions updates separately
                        response = IabTask.this.service.isBillingSupported(5, packageName, "subs");

                        // Version 5 subscription support means updates are supported, and since
                        // updates are a subset of subscriptions, subscriptions are then supported
                        // too.
                        areSubscriptionUpdateSupported = response == 0;

                        if (areSubscriptionUpdateSupported) {
                            // Subscriptions updates are a subset of subscriptions
                            areSubscriptionsSupported = true;
                        } else {
                            // We check if subscriptions are at least supported at all
                            response = IabTask.this.service.isBillingSupported(3, packageName, "subs");
                            // Fallback: version 3 subscription support alone enables subscriptions
                            // without updates; if that fails both flags are false, yet setup still
                            // reports 0 because in-app billing works.
                            if (response == 0) {
                                areSubscriptionsSupported = true;
                            } else {
                                areSubscriptionsSupported = false;
                                areSubscriptionUpdateSupported = false;
                            }
                        }
                    }
                } catch (RemoteException e) {
                    // A binder failure during the checks is reported as -1001 and skips the
                    // success call.
                    onIabSetupFinished(-1001,
                            "RemoteException while setting up in-app billing.");
                    e.printStackTrace();
                    return;
                }

                onIabSetupFinished(0, "Setup successful.");
            }
        };

        // Setting the package limits the bind to the Play Store's billing service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        // When no matching service exists, code 3 is reported synchronously from execute and no
        // bind is attempted.
        if (null == list || list.isEmpty()) {
            // Assume billing is unavailable
            onIabSetupFinished(3,
                    "Billing service unavailable on device.");
        } else {
            // BIND_AUTO_CREATE starts the service if needed; setup continues in
            // onServiceConnected.
            context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Disposes of object, releasing all resources. The object will no longer be usable.
     */
    public void dispose() {
        // Unbinds only if a connection was created; a second dispose finds serviceConn null and
        // does nothing.
        if (null != serviceConn && null != context) {
            context.unbindService(serviceConn);
        }
        serviceConn = null;
        service = null;
    }

    //region request/responses

    static String getResponseDesc(int code) {
        // Both tables hold "code:text" entries; the first is indexed directly by the billing code
        // and the second by -code - 1000.
        String[] iab_msgs = ("0:OK/1:User Canceled/2:Unknown/" + "3:Billing Unavailable/4:Item unavailable/" + "5:Developer Error/6:Error/7:Item Already Owned/" + "8:Item not owned").split("/");
        String[] iabhelper_msgs = ("0:OK/-1001:Remote exception during initialization/" + "-1002:Bad response received/" + "-1003:Purchase signature verification failed/" + "-1004:Send intent failed/" + "-1005:User cancelled/" + "-1006:Unknown purchase response/" + "-1007:Missing token/" + "-1008:Unknown error/" + "-1009:Subscriptions not available/" + "-1010:Invalid consumption attempt").split("/");

        if (code <= -1000) {
            // For -1003 the index is 3, giving "-1003:Purchase signature verification failed";
            // -1011 gives 11, past the end of the table, so the unknown-helper text is returned.
            int index = -code - 1000;
            if (index >= 0 && index < iabhelper_msgs.length) {
                return iabhelper_msgs[index];
            } else {
                return String.valueOf(code) + ":Unknown IAB Helper Error";
            }
        } else if (code < 0 || code >= iab_msgs.length) {
            // Codes -999 to -1 and 9 or above fall here, so 9 gives "9:Unknown".
            return String.valueOf(code) + ":Unknown";
        } else {
            return iab_msgs[code];
        }
    }

    // Response codes may come as either Integer or Long
    static int getResponseCodeFromBundle(Bundle bundle) {
        // A missing code is taken as 0 (OK); a Long is narrowed to int and any other type throws a
        // RuntimeException.
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            return 0;
        } else if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
        }
    }

    static int getResponseCodeFromIntent(Intent i) {
        // Same conversion as for bundles, except that a missing code is also logged.
        Object responseCode = i.getExtras().get("RESPONSE_CODE");
        if (responseCode == null) {
            Timber.e("Intent with no response code, assuming OK (known issue)");
            return 0;
        } else if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            throw new RuntimeException("Unexpected type for intent response code: " + responseCode.getClass().getName());
        }
    }
    //endregion

    /**
     * Parses purchase data; only subscriptions are supported.
     */
    Purchase parsePurchaseData(String itemType, String purchaseData, String signature) throws JSONException {
        // Any other type, including "inapp", throws IllegalStateException rather than
        // JSONException.
        switch (itemType) {
            case "subs":
                return new SubscriptionPurchase(purchaseData, signature);

            default:
                throw new IllegalStateException("Unexpected purchase type: " + itemType);
        }
    }

}
