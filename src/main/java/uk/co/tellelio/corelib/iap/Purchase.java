/*
 * Wraps one purchase record from raw purchase JSON plus its signature, keeping the raw text for
 * server validation and a parsed copy of its fields for reads and logging. Subclasses pick the
 * item type, and the constructor parses the JSON at once, so bad JSON stops construction with a
 * JSONException.
 */
package uk.co.tellelio.corelib.iap;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a block of purchase information.
 */
public abstract class Purchase {
    private final String itemType;
    /**
     * Kept verbatim, so toValidationJSON sends exactly the text that was signed, including keys
     * Details ignores.
     */
    private final String jsonString;
    private final Details details;
    private final String signature;

    // Constructor for subclasses
    protected Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.jsonString = jsonPurchaseInfo;
        // Parsing here means each built Purchase has readable Details, and getSku never parses
        // again.
        this.details = new Details(jsonPurchaseInfo);
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return details.productId;
    }

    @Override
    public String toString() {
        // Details is turned back into JSON by Gson, so the output lists every parsed field rather
        // than the raw input.
        return "PurchaseInfo(type:" + itemType + ")" + details.toJSON();
    }

    /**
     * Send this JSON to the backend to get validations.
     */
    public String toValidationJSON() {
        return jsonString;
    }

    public String getSignature() {
        return signature;
    }

    private static class Details {
        final String orderId;
        final String packageName;
        final String productId;
        final long purchaseTime;
        final long purchaseState;
        final String developerPayload;
        final String purchaseToken;
        final boolean autoRenewing;

        Details(String jsonPurchaseInfo) throws JSONException {
            JSONObject jo = new JSONObject(jsonPurchaseInfo);
            // optString yields an empty string for a missing key and optLong or optInt yield 0, so
            // absent fields never throw.
            orderId = jo.optString("orderId");
            packageName = jo.optString("packageName");
            productId = jo.optString("productId");
            purchaseTime = jo.optLong("purchaseTime");
            purchaseState = jo.optInt("purchaseState");
            developerPayload = jo.optString("developerPayload");
            // "token" wins over "purchaseToken": {"purchaseToken":"abc"} gives "abc", and if both
            // keys are present, "token" is used.
            purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
            autoRenewing = jo.optBoolean("autoRenewing");
        }

        String toJSON() {
            return new Gson().toJson(this); // used for toString only
        }
    }
}
