/*
 * Reports each follow or unfollow as one analytics action built on a new AnalyticsTracker: it adds
 * the authors or topics, sets preference.source to the caller's source, sets a flag key to "1",
 * and sends. The flag key tells authors from topics (author.follow, topic.unfollow and so on),
 * while the action name only tells follow from unfollow, so a report that must separate authors
 * from topics has to read the flag key.
 */
package uk.co.tellelio.android.common.analytics.follow

import uk.co.tellelio.android.app.analytics.AnalyticsTracker
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic
import uk.co.tellelio.corelib.contentapi.model.Topic

class FollowAnalyticsImpl : FollowAnalytics {

    /**
     * Each flag key is sent with the value "1" to mark which of the four events happened.
     */
    private val followAuthor = "author.follow"
    private val unfollowAuthor = "author.unfollow"
    private val followTopic = "topic.follow"
    private val unfollowTopic = "topic.unfollow"
    /**
     * These action names are shared by the author and topic events.
     */
    private val followAction = "follow"
    private val unfollowAction = "unfollow"

    override fun followAuthors(authors: Map<String, Author>, source: String) {
        AnalyticsTracker()
                .addAuthors(authors)
                .addParam("preference.source", source)
                .addParam(followAuthor, "1")
                .sendAction(followAction)
    }

    /**
     * Same event as the map overload but for onboarding models; addAuthors receives a Collection
     * here, so it resolves to a different overload.
     */
    override fun followAuthors(authors: Collection<OnboardingAuthor>, source: String) {
        AnalyticsTracker()
                .addAuthors(authors)
                .addParam("preference.source", source)
                .addParam(followAuthor, "1")
                .sendAction(followAction)
    }

    override fun unFollowAuthors(authors: Map<String, Author>, source: String) {
        AnalyticsTracker()
                .addAuthors(authors)
                .addParam("preference.source", source)
                .addParam(unfollowAuthor, "1")
                .sendAction(unfollowAction)
    }

    override fun followTopics(topics: Map<String, Topic>, source: String) {
        AnalyticsTracker()
                .addTopics(topics)
                .addParam("preference.source", source)
                .addParam(followTopic, "1")
                .sendAction(followAction)
    }

    override fun followTopics(topics: Collection<OnboardingTopic>, source: String) {
        AnalyticsTracker()
                .addTopics(topics)
                .addParam("preference.source", source)
                .addParam(followTopic, "1")
                .sendAction(followAction)
    }

    override fun unFollowTopics(unfollowTopics: Map<String, Topic>, source: String) {
        AnalyticsTracker()
                .addTopics(unfollowTopics)
                .addParam("preference.source", source)
                .addParam(unfollowTopic, "1")
                .sendAction(unfollowAction)
    }
}
