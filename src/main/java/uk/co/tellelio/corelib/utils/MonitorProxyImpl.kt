/*
 * Adapts an Rx Observable to MonitorProxy: connect subscribes once, each emission is stored in
 * dataSet before the callback runs, and disconnect unsubscribes so a later connect can subscribe
 * again.
 */
package uk.co.tellelio.corelib.utils

import rx.Observable
import rx.Subscription

open class MonitorProxyImpl<T> protected constructor(private val monitor: Observable<T>) : MonitorProxy {

    protected var dataSet: T? = null
        private set
    private var subscription: Subscription? = null
    private var onDataUpdated: () -> Unit = {}

    final override val hasData: Boolean
        get() = dataSet != null

    final override fun setOnDataUpdated(onDataUpdated: () -> Unit) {
        this.onDataUpdated = onDataUpdated
    }

    final override fun connect() {
        // A second connect call does not add a second subscription.
        if (subscription == null) {
            subscription = monitor.subscribe { onUpdate(it) }
        }
    }

    final override fun disconnect() {
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
        subscription = null
    }

    /**
     * Stores the data before notifying, so the callback sees hasData as true.
     */
    private fun onUpdate(data: T) {
        dataSet = data
        onDataUpdated()
    }
}
