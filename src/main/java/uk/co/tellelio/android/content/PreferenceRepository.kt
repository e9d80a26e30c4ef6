package uk.co.tellelio.android.content

import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.OnboardingConfig
import uk.co.tellelio.corelib.contentapi.model.Topic
import uk.co.tellelio.corelib.utils.MonitorProxy

/**
 * The logged-in user's followed topics and authors, saved articles and onboarding state.
 */
interface PreferenceRepository {

    /**
     * The followed authors and topics; isError is true when they could not be loaded.
     */
    interface FollowSet {
        fun getAuthors(): List<Author>
        fun getTopics(): List<Topic>
        fun isAuthorFollowed(authorId: String): Boolean
        fun isTopicFollowed(topicId: String): Boolean
        fun isError(): Boolean
    }

    /**
     * The ids of the saved articles.
     */
    interface SavedSet {
        fun getSaved(): Set<String>
        fun isSaved(articleId: String): Boolean
    }

    /**
     * The latest follow set; empty until one has arrived.
     */
    interface FollowSetMonitor : FollowSet, MonitorProxy

    /**
     * The latest saved set; empty until one has arrived.
     */
    interface SavedSetMonitor : SavedSet, MonitorProxy

    /**
     * Receives the onboarding config, or null when it could not be loaded.
     */
    interface ConfigLoadedListener {
        fun onOnboardingConfigLoaded(config: OnboardingConfig?)
    }

    fun follow(authors: Collection<Author>, topics: Collection<Topic>, onError: () -> Unit)

    fun unFollow(authors: Collection<Author>, topics: Collection<Topic>, onError: () -> Unit)

    fun saveArticle(articleId: String, onError: () -> Unit, onSuccess: () -> Unit = {})

    fun unsaveArticle(articleId: String, onError: () -> Unit, onSuccess: () -> Unit = {})

    fun refresh()

    fun monitorFollowSet(): FollowSetMonitor

    fun monitorSavedSet(): SavedSetMonitor

    fun hasUserOnboarded(): Boolean

    fun setUserHasOnboarded()

    fun getOnboardingConfig(listener: ConfigLoadedListener)

    fun removeSelectedTopics(config: OnboardingConfig)

    fun removeSelectedAuthors(config: OnboardingConfig)

    fun updateFeedLastSeen()
}
