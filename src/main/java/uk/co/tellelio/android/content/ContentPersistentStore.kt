package uk.co.tellelio.android.content

/**
 * Section on/off states and the time the app was last online.
 */
interface ContentPersistentStore {

    fun setSectionState(sectionUid: String, state: Int)

    fun getSectionState(sectionUid: String, defaultState: Int): Int

    fun setLastOnlineTime(systemTimeMillis: Long)

    fun lastOnlineTime(): Long
}
