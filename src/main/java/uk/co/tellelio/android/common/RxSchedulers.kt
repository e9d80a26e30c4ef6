/*
 * Supplies RxJava schedulers and a transformer that applies them, behind an interface callers
 * depend on.
 */
package uk.co.tellelio.android.common

import rx.Observable
import rx.Scheduler

interface RxSchedulers {
    fun computation(): Scheduler

    fun ui(): Scheduler

    fun io(): Scheduler

    fun <T> applyTransformer(): Observable.Transformer<T, T>
}
