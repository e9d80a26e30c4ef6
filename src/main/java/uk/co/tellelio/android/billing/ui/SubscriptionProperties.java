/*
 * Holds the subscription SKU and the key string that PurchaseActivity passes to its billing
 * helper.
 */
package uk.co.tellelio.android.billing.ui;

public class SubscriptionProperties {

    /**
     * Both the purchase flow and the inventory lookups use this SKU.
     */
    public static final String SKU_SUBSCRIPTION = "uk.co.tellelio.monthly";
    public static final String BASE_64_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
