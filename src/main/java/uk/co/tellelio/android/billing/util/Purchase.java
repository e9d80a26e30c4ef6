package uk.co.tellelio.android.billing.util;

import org.json.JSONException;

/**
 * A Play purchase, as the app's library reads it: the purchase JSON Google Play signed, and its
 * signature.
 */
public class Purchase extends uk.co.tellelio.corelib.iap.Purchase {

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        super(itemType, jsonPurchaseInfo, signature);
    }

    public String getOriginalJson() {
        return toValidationJSON();
    }
}
