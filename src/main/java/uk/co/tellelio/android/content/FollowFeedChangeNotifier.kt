package uk.co.tellelio.android.content

import rx.Observable

/**
 * Emits true while the followed topics and authors have content newer than the user last saw.
 */
interface FollowFeedChangeNotifier {

    fun monitor(): Observable<Boolean>
}
