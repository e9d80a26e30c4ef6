/*
 * Holds the followed authors and topics and the saved article ids, and wraps an Observable of each
 * set in a monitor that answers the same queries from its dataSet. FollowSetError is an empty
 * follow set that reports an error, so callers can tell a failed load apart from a user who
 * follows nothing.
 */
package uk.co.tellelio.android.content.impl

import rx.Observable
import uk.co.tellelio.android.content.PreferenceRepository.FollowSet
import uk.co.tellelio.android.content.PreferenceRepository.FollowSetMonitor
import uk.co.tellelio.android.content.PreferenceRepository.SavedSet
import uk.co.tellelio.android.content.PreferenceRepository.SavedSetMonitor
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic
import uk.co.tellelio.corelib.utils.MonitorProxyImpl

/**
 * The follow and saved sets PreferenceRepositoryImpl publishes, and the monitors that hand out the
 * latest of them.
 */
internal open class FollowSetImpl(private val authors: List<Author>, private val topics: List<Topic>) : FollowSet {
    override fun getAuthors(): List<Author> = authors
    override fun getTopics(): List<Topic> = topics
    /**
     * Linear scan by id, so each lookup is one pass over the list; an unknown id or an empty list
     * gives false.
     */
    override fun isAuthorFollowed(authorId: String): Boolean = authors.any { it.id == authorId }
    override fun isTopicFollowed(topicId: String): Boolean = topics.any { it.id == topicId }
    override fun isError(): Boolean = false
}

/**
 * Published when the follow list could not be loaded: nothing is followed.
 */
internal class FollowSetError : FollowSetImpl(listOf(), listOf()) {
    /**
     * Its lists are empty, so every follow lookup on it is false.
     */
    override fun isError(): Boolean = true
}

internal class SavedSetImpl(savedIds: List<String>) : SavedSet {
    /**
     * Copying into a set drops duplicate ids, e.g. ["a", "a", "b"] gives {a, b}, and makes isSaved
     * a hash lookup.
     */
    private val saved: Set<String> = savedIds.toSet()
    override fun getSaved(): Set<String> = saved
    override fun isSaved(articleId: String): Boolean = saved.contains(articleId)
}

internal class FollowSetMonitorImpl(monitor: Observable<FollowSet>) : MonitorProxyImpl<FollowSet>(monitor), FollowSetMonitor {
    override fun getAuthors(): List<Author> = dataSet?.getAuthors() ?: listOf()
    override fun getTopics(): List<Topic> = dataSet?.getTopics() ?: listOf()
    override fun isAuthorFollowed(authorId: String): Boolean = dataSet?.isAuthorFollowed(authorId) ?: false
    override fun isTopicFollowed(topicId: String): Boolean = dataSet?.isTopicFollowed(topicId) ?: false
    /**
     * A null dataSet reports no error, so a monitor that has received nothing looks like an empty
     * set that loaded without error.
     */
    override fun isError(): Boolean = dataSet?.isError() ?: false
}

internal class SavedSetMonitorImpl(monitor: Observable<SavedSet>) : MonitorProxyImpl<SavedSet>(monitor), SavedSetMonitor {
    override fun getSaved(): Set<String> = dataSet?.getSaved() ?: setOf()
    override fun isSaved(articleId: String): Boolean = dataSet?.isSaved(articleId) ?: false
}
