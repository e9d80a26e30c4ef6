/*
 * Subscription check that also fetches SKU details, adding the given SKU so its price is returned
 * even when it isn't owned.
 */
package uk.co.tellelio.corelib.iap;

import android.content.Context;

import java.util.Collections;

public class IabCheckSubscriptionPriceTask extends IabCheckSubscriptionTask {

    public IabCheckSubscriptionPriceTask(Context context, String subscriptionSku) {
        super(context, true, null, Collections.singletonList(subscriptionSku));
    }
}
