/*
 * Subscription check that lists owned purchases only, with no SKU detail or price lookup.
 */
package uk.co.tellelio.corelib.iap;

import android.content.Context;

public class IabCheckActiveSubscriptionTask extends IabCheckSubscriptionTask {

    public IabCheckActiveSubscriptionTask(Context context) {
        super(context, false, null, null);
    }
}
