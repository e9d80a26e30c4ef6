/*
 * Declares analytics events for following and unfollowing authors and topics. Follows accept a map
 * of models or a collection of onboarding models, unfollows only a map, and every call takes a
 * source string.
 */
package uk.co.tellelio.android.common.analytics.follow

import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor
import uk.co.tellelio.corelib.contentapi.model.OnboardingTopic
import uk.co.tellelio.corelib.contentapi.model.Topic

interface FollowAnalytics {
    fun followAuthors(authors: Map<String, Author>, source: String)

    fun followAuthors(authors: Collection<OnboardingAuthor>, source: String)

    fun unFollowAuthors(authors: Map<String, Author>, source: String)

    fun followTopics(topics: Map<String, Topic>, source: String)

    fun followTopics(topics: Collection<OnboardingTopic>, source: String)

    fun unFollowTopics(unfollowTopics: Map<String, Topic>, source: String)
}
