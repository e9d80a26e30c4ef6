package uk.co.tellelio.android.billing.ui;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;

import java.util.UUID;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.billing.util.IabHelper;
import uk.co.tellelio.android.billing.util.IabResult;
import uk.co.tellelio.android.billing.util.Inventory;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.identity.ValidationListener;
import uk.co.tellelio.android.nitro.request.identity.ValidationListenerFactory;
import uk.co.tellelio.android.ui.TMGFragmentActivity;
import uk.co.tellelio.android.ui.dialogs.DialogDismissedEvent;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Extend this class to add in-app purchase ability to your activity
 */
public abstract class PurchaseActivity extends TMGFragmentActivity implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.OnIabPurchaseFinishedListener, IabHelper.QueryInventoryFinishedListener {

    // Debug tag, for logging
    private static final TMGLog logger = TMGLog.getLogger(PurchaseActivity.class);

    // IAB Helper
    protected IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    protected static final int RC_REQUEST = 777;

    // Does the user have the subscription?
    boolean mSubscribed = true;

    private Object busEventListener;

    protected TMGApplication tmgApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.configureWebtrendsForContext(this);
        super.onCreate(savedInstanceState);
        tmgApplication = (TMGApplication) getApplication();

        // Create the helper, passing it our context and the public key to verify signatures with
        logger.d("Creating IAB helper.");
        mHelper = new IabHelper(this, SubscriptionProperties.BASE_64_KEY);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        logger.d("Starting setup.");
        mHelper.startSetup(this);
    }

    // Callback for when a purchase is finished
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        logger.d("Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (mHelper == null) return;

        if (result.isFailure()) {
            logger.d("Error purchasing: " + result);
            dealWithPurchaseFailed(result);
            return;
        }

        logger.d("Purchase successful.");

        if (purchase.getSku().equals(SubscriptionProperties.SKU_SUBSCRIPTION)) {
            // bought the subscription
            logger.d("subscription purchased.");
            mSubscribed = true;
            ((TMGApplication) getApplication()).setSubscriptionState(4);
            dealWithPurchaseSuccess(result, purchase);
        }
    }

    // Called when IAB setup completes
    @Override
    public void onIabSetupFinished(IabResult result) {
        logger.d("Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            logger.d("Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;

        logger.d("Setup successful. Querying inventory.");
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        logger.d("Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            logger.d("Failed to query inventory: " + result);
            dealWithQueryFailed(result);
            return;
        }

        logger.d("Query inventory was successful.");

        // Do we have the subscription?
        Purchase subscriptionPurchase = inventory.getPurchase(SubscriptionProperties.SKU_SUBSCRIPTION);
        mSubscribed = subscriptionPurchase != null;
        logger.d("User " + (mSubscribed ? "HAS" : "DOES NOT HAVE") + " infinite gas subscription.");

        if (mSubscribed) tmgApplication.setSubscriptionState(4);

        dealWithQuerySuccess(result, inventory, mSubscribed, subscriptionPurchase);
    }

    protected void dealWithPurchaseSuccess(IabResult res, Purchase info) {
        logger.d("TRIAL ENDED ACTIVITY SUCCESS");

        tmgApplication.persistPurchaseData(info);
        tmgApplication.setSubscriptionName(SubscriptionName.Google_play);

        NitroManager.getInstance().getNitroIdentityRequestManager()
            .validate(info.getOriginalJson(), info.getSignature(), createPurchaseValidationListener());

    }

    protected abstract void dealWithQuerySuccess(IabResult result, Inventory inventory, boolean hasSubscription,
            Purchase subscriptionPurchase);

    protected abstract void dealWithQueryFailed(IabResult result);

    protected abstract void dealWithPurchaseFailed(IabResult result);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            logger.d("onActivityResult handled by IABUtil.");
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        // very important:
        logger.d("Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Util.startEasyTracker(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Util.stopEasyTracker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == busEventListener) {

            busEventListener = new Object() {
                @Subscribe
                public void onValidationFailureNotificationDialogDismissEvent(DialogDismissedEvent event) {
                    logger.d("[onValidationFailureNotificationDialogDismissEvent]");
                    startPurchaseFlow();
                }
            };
        }
        TMGApplication.getInstance().getBus().register(busEventListener);
        logger.d("[onResume]");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != busEventListener)
            TMGApplication.getInstance().getBus().unregister(busEventListener);
        logger.d("[onPause]");
    }

    protected void startPurchaseFlow() {
        logger.d("[startPurchaseFlow]");
        String payload = UUID.randomUUID().toString();
        logger.d("DEVELOPER PAYLOAD " + payload);
        mHelper.launchPurchaseFlow(this, SubscriptionProperties.SKU_SUBSCRIPTION, "subs", RC_REQUEST, this,
                payload);
    }

    protected ValidationListener createRestoreValidationListener() {
        return createValidationListenerFactory().createRestorePurchaseValidationListener();
    }

    private ValidationListenerFactory createValidationListenerFactory() {
        // Extend the validation factory to finish this screen when it starts the home activity.
        return new ValidationListenerFactory(this) {
            @Override
            public void startHomeActivity(int title, int message) {
                super.startHomeActivity(title, message);
                PurchaseActivity.this.finish();
            }
        };
    }

    protected ValidationListener createPurchaseValidationListener() {
        return createValidationListenerFactory().createPurchaseValidationListener();
    }
}
