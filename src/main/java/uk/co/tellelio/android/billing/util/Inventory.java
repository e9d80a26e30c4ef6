package uk.co.tellelio.android.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by SKU.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * Null when the user does not own the SKU.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
