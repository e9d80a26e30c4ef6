/*
 * Declares billing operations: the subscribed SKU, subscription status and price as observables,
 * and handling of in-app purchase activity results.
 */
package uk.co.tellelio.corelib

import android.content.Intent
import rx.Observable
import uk.co.tellelio.corelib.iap.Purchase

interface PurchaseManager {

    val subscribedSku : String?
    fun retrieveSubscriptionStatus() : Observable<Purchase>

    fun querySubscriptionPrice() : Observable<String> // Returns the subscription price

    fun handleIapActivityResult(resultCode: Int, data: Intent?)
}
