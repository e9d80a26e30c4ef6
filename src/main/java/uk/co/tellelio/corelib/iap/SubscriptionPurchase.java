/*
 * A Purchase whose item type is always "subs".
 */
package uk.co.tellelio.corelib.iap;

import org.json.JSONException;

public final class SubscriptionPurchase extends Purchase {
    public SubscriptionPurchase(String raw, String sig) throws JSONException {
        super("subs", raw, sig);
    }
}
