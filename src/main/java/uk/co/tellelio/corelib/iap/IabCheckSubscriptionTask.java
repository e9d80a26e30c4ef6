/*
 * Queries Google Play billing for owned purchases and, optionally, SKU details, collecting them
 * into one Inventory. Once IabTask setup reports success, onIabSetupFinished starts
 * queryInventoryAsync, which runs queryInventory on a new thread: owned in-app items, in-app
 * details, then, if setup found subscriptions supported, owned subscriptions and their details.
 * Each step returns a response code, and the first non-zero one aborts the whole query as an
 * IabException. The result and inventory are posted back through a Handler to the listener, which
 * should be set before execute because a null listener means the outcome is dropped.
 */
package uk.co.tellelio.corelib.iap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class IabCheckSubscriptionTask extends IabTask {

    /**
     * Listener that's called when we finish querying the items and subscriptions we own
     */
    public interface QueryInventoryFinishedListener {
        /**
         * Called to notify that an inventory query operation completed.
         *
         * @param result    the result of the operation
         * @param inventory the inventory.
         */
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * When false, only ownership is queried and no SkuDetails are fetched for either item type.
     */
    private final boolean querySkuDetails;
    /**
     * Extra SKUs whose details are wanted even if not owned; the constructor copies the caller's
     * lists into these, so later changes by the caller don't affect the query.
     */
    private final List<String> moreItemSkus = new ArrayList<>();
    private final List<String> moreSubsSkus = new ArrayList<>();

    // The listener notified when the inventory query finishes
    private QueryInventoryFinishedListener listener;

    /**
     * A null list is treated as empty; both lists are only consulted when querySkuDetails is true.
     */
    protected IabCheckSubscriptionTask(Context context, boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) {
        super(context);
        this.querySkuDetails = querySkuDetails;
        if (null != moreItemSkus) {
            this.moreItemSkus.addAll(moreItemSkus);
        }
        if (null != moreSubsSkus) {
            this.moreSubsSkus.addAll(moreSubsSkus);
        }
    }

    public void setListener(QueryInventoryFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onIabSetupFinished(int result, String msg) {
        // Result 0 means setup succeeded; any other code reaches the listener as code 2 with a
        // null inventory, so the original setup code and message are not passed on.
        if (result == 0) {
            queryInventoryAsync();
        } else {
            listener.onQueryInventoryFinished(
                    new IabResult(2, "Cannot initialise Google Play"), null);
        }
    }

    /**
     * Queries the inventory. This will query all owned items from the server, as well as
     * information on additional skus, if specified. This method may block or take long to execute.
     */
    private Inventory queryInventory() throws IabException {
        try {
            // A fresh Inventory per query; on any failure it is discarded and the caller receives
            // only the IabResult.
            Inventory inv = new Inventory();
            // Owned in-app purchases come first because querySkuDetails asks for details of every
            // SKU already in the inventory.
            int r = queryPurchases(inv, "inapp");
            if (r != 0) {
                throw new IabException(r, "Error refreshing inventory (querying owned items).");
            }

            if (querySkuDetails) {
                r = querySkuDetails("inapp", inv, moreItemSkus);
                if (r != 0) {
                    throw new IabException(r, "Error refreshing inventory (querying prices of items).");
                }
            }

            // if subscriptions are supported, then also query for subscriptions
            if (areSubscriptionsSupported) {
                r = queryPurchases(inv, "subs");
                if (r != 0) {
                    throw new IabException(r, "Error refreshing inventory (querying owned subscriptions).");
                }

                // Subscription details include owned subscription SKUs, so this must follow the
                // subscription purchase query above.
                if (querySkuDetails) {
                    r = querySkuDetails("subs", inv, moreSubsSkus);
                    if (r != 0) {
                        throw new IabException(r, "Error refreshing inventory (querying prices of subscriptions).");
                    }
                }
            }

            return inv;
        } catch (RemoteException e) {
            // Binder failures and malformed JSON become helper codes -1001 and -1002, so the
            // caller deals with a single exception type.
            throw new IabException(-1001,
                    "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002,
                    "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /**
     * Asynchronous wrapper to inventory query. When the operation finishes, it will call
     * the query finished listener.
     */
    protected void queryInventoryAsync() {
        // The Handler binds to the calling thread's Looper, so the listener runs on that thread;
        // when called from the service connection callback, that is the main thread.
        final Handler handler = new Handler();

        final IabCheckSubscriptionTask owner = this;
        // Billing calls block, so the query runs on its own thread rather than the caller's.
        new Thread(() -> {
            // Starts as success and is replaced by the exception's result on failure, in which
            // case the inventory stays null.
            IabResult result = new IabResult(0, "Inventory refresh successful.");
            Inventory inventory = null;
            try {
                inventory = owner.queryInventory();
            } catch (IabException ex) {
                result = ex.getResult();
            }

            // If no listener is set, the outcome of the query is dropped.
            if (null != owner.listener) {
                final IabResult resultRef = result;
                final Inventory inventoryRef = inventory;
                handler.post(() -> owner.listener.onQueryInventoryFinished(resultRef, inventoryRef));
            }
        }).start();
    }

    /**
     * Queries the owned purchases of the given item type, following continuation tokens,
     * and adds them to the inventory.
     */
    private int queryPurchases(Inventory inv, String itemType) throws JSONException, RemoteException {
        // Query purchases
        String continueToken = null;
        // Follows continuation tokens page by page, adding each page's purchases; a null or empty
        // token ends the loop.
        do {
            // API version 3 call; service is set by IabTask once the billing service has
            // connected.
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), itemType, continueToken);
            // A missing RESPONSE_CODE counts as 0, so only an explicit error stops the paging
            // here.
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != 0) {
                return response;
            }

            // All three lists must be present; otherwise the page is reported as -1002, a bad
            // response, which fails the whole query.
            if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
                    !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") ||
                    !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                return -1002;
            }

            ArrayList<String> purchaseDataList =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList =
                    ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            // Purchase data and signatures are paired by index, so the i-th signature belongs to
            // the i-th purchase.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                Purchase purchase = parsePurchaseData(itemType, purchaseData, signature);
                inv.addPurchase(purchase);
            }

            // An absent token yields null, which TextUtils.isEmpty treats as the last page.
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

        } while (!TextUtils.isEmpty(continueToken));

        return 0;
    }

    /**
     * Query {@link SkuDetails} for skus we own and skus from {@code moreSkus}
     */
    private int querySkuDetails(String itemType, Inventory inv, List<String> moreSkus)
            throws RemoteException, JSONException {

        // Owned SKUs of this type come first, then each extra SKU not already in the list, so
        // moreSkus adds no duplicates.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.addAll(inv.getAllOwnedSkus(itemType));

        if (null != moreSkus) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }

        // Nothing owned and no extras means no request is made and the step succeeds.
        if (0 == skuList.size()) {
            return 0;
        }

        // Skus are requested in batches of 20
        ArrayList<ArrayList<String>> lists = new ArrayList<>();

        // Splits into full batches of 20 plus a remainder: for 45 SKUs numberIterations is 2 and
        // restList 5, giving batches 0 to 19, 20 to 39 and 40 to 44.
        int numberIterations = skuList.size() / 20;
        int restList = skuList.size() % 20;

        for (int i = 0; i < numberIterations; i++) {
            ArrayList<String> list = new ArrayList<>();
            int lowerBound = i * 20;
            int upperBound = lowerBound + 20;
            for (String sku : skuList.subList(lowerBound, upperBound)) {
                list.add(sku);
            }
            lists.add(list);
        }
        // Runs only when the size isn't a multiple of 20, so exactly 40 SKUs produce no empty
        // third batch.
        if (0 != restList) {
            ArrayList<String> list = new ArrayList<>();
            int lowerBound = numberIterations * 20;
            int upperBound = restList + lowerBound;
            for (String sku : skuList.subList(lowerBound, upperBound)) {
                list.add(sku);
            }
            lists.add(list);
        }

        // Each batch is a separate getSkuDetails call; if a later batch fails, its code is
        // returned even though earlier batches' details are already in the inventory.
        for (ArrayList<String> list : lists) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", list);
            Bundle skuDetails = service.getSkuDetails(3,
                    context.getPackageName(), itemType, querySkus);

            // Without DETAILS_LIST, an explicit error code is returned as is, while an OK or
            // missing code is reported as -1002, a bad response.
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                int response = getResponseCodeFromBundle(skuDetails);
                if (response != 0) {
                    return response;
                } else {
                    return -1002;
                }
            }

            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

            for (String thisResponse : responseList) {
                SkuDetails d = new SkuDetails(itemType, thisResponse);
                inv.addSkuDetails(d);
            }
        }

        return 0;
    }
}
