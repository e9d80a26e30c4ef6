/*
 * Maps the interface to RxJava's computation and io schedulers and the Android main-thread
 * scheduler.
 */
package uk.co.tellelio.android.common

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RxSchedulersImpl : RxSchedulers {
    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    /**
     * The transformer subscribes upstream work on the io scheduler and delivers results on the
     * main thread, so callers can do network or disk work off the UI thread and then update views
     * from their subscriber.
     */
    override fun <T> applyTransformer(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable ->
            observable
                    .subscribeOn(io())
                    .observeOn(ui())
        }
    }

}
