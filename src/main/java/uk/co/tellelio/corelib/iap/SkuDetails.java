/*
 * Keeps the item type given by the caller, along with the SKU and price read from a JSON listing.
 */
package uk.co.tellelio.corelib.iap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item's listing as the billing service describes it.
 */
public class SkuDetails {
    private final String itemType;
    private final String sku;
    private final String price;

    public SkuDetails(String itemType, String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.itemType = itemType;
        // optString does not throw on a missing field, so only text that is not a JSON object
        // makes the constructor throw.
        this.sku = o.optString("productId");
        this.price = o.optString("price");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
