/*
 * Declares premium checks on article URLs at a given time in milliseconds, a pid update, and a
 * stream of saved URLs.
 */
package uk.co.tellelio.corelib

import rx.Observable

interface PremiumTasterLookup {

    fun containsPremiumURL(url: String): Boolean
    fun shouldOverrideWithPremium(timeNowInMillis: Long, articleUrl: String): Boolean
    fun shouldOverrideWithPremiumIfCache(timeNowInMillis: Long, articleUrl: String): Boolean

    fun updatePid(lastKnowPid: String?)

    fun monitorSavedURLs(): Observable<String>
}
