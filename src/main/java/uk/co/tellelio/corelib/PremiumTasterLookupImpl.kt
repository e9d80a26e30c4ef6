/*
 * Tracks which article URLs count as premium tasters and until when, using a model read once from
 * the persistent store. updatePid wipes and persists the model when the pid changes, and the
 * lookups check the URL and compare the caller's time with the period end under the instance lock.
 */
package uk.co.tellelio.corelib

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class PremiumTasterLookupImpl(private val config: UserManagerConfig,
                              private val userManagerStore: UserManagerPersistentStore) : PremiumTasterLookup {

    private val savedURLSubject = PublishSubject.create<String>()

    private var model: PremiumTasterModel = userManagerStore.premiumTasterLookupModel

    override fun monitorSavedURLs(): Observable<String> = savedURLSubject.observeOn(AndroidSchedulers.mainThread())


    override fun updatePid(lastKnowPid: String?) {
        // A null pid never equals the stored non-null string, so it clears the model and stores an
        // empty pid.
        if (shouldClearModel(lastKnowPid)) {
            //clear out any existing premium taster article data
            model.periodEndTimeMilli = 0
            model.premiumUrls = LinkedHashSet()
            model.pid = lastKnowPid ?: ""

            commit()
        }
    }


    fun shouldClearModel(lastKnowPid: String?): Boolean {
        return (model.pid != lastKnowPid)
    }

    private fun commit() {
        userManagerStore.commitPremiumTasterLookupModel(model)
    }

    @get:Synchronized
    private val periodEnds: Long
        get() = model.periodEndTimeMilli

    @Synchronized
    override fun containsPremiumURL(url: String): Boolean {
        return model.premiumUrls.contains(url)
    }

    @Synchronized
    override fun shouldOverrideWithPremium(timeNowInMillis: Long, articleUrl: String): Boolean {
        return containsPremiumURL(articleUrl) && timeNowInMillis < periodEnds
    }

    @Synchronized
    override fun shouldOverrideWithPremiumIfCache(timeNowInMillis: Long, articleUrl: String): Boolean {
        // Only strictly later times fail, so with both values at 1000 this returns true for a
        // listed URL while shouldOverrideWithPremium returns false.
        if (timeNowInMillis > model.periodEndTimeMilli) {
            return false
        }

        if (model.premiumUrls.contains(articleUrl)) {
            return true
        }

        return false
    }
}
