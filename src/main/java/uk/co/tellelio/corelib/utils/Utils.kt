/*
 * Static helpers for a debug flag, unsubscribing, and character-wise text checks.
 */
package uk.co.tellelio.corelib.utils

import rx.Subscription

object Utils {
    var isDebugBuild = false
        private set

    fun cancelSubscription(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /**
     * Two nulls match; one null or unequal lengths do not; otherwise every char is compared, so
     * "ab" and "ac" differ at index 1.
     */
    fun textEquals(a: CharSequence?, b: CharSequence?): Boolean {
        if (a === b) return true

        return if (a == null || b == null || a.length != b.length) {
            false
        } else a.indices.all { a[it] == b[it] }
    }

    fun textEmpty(s: CharSequence?) = s == null || s.isEmpty()
}
