/*
 * Builds a sectioned list for choosing what to follow. Topics come first, sorted by name, then a
 * journalists section that holds only authors for which canFollow is true. Each item is marked
 * with whether the FollowSet already follows it and shares the click handler given at
 * construction. populate only adds sections and items to the FlexibleAdapter; nothing in it
 * removes what an earlier call added.
 */
package uk.co.tellelio.android.app.ui.popup

import eu.davidea.flexibleadapter.FlexibleAdapter
import uk.co.tellelio.android.app.ui.popup.selection.model.AuthorListItem
import uk.co.tellelio.android.app.ui.popup.selection.model.FollowListItem
import uk.co.tellelio.android.app.ui.popup.selection.model.FollowSelectHeaderItem
import uk.co.tellelio.android.app.ui.popup.selection.model.TopicListItem
import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

class FollowListAdapter(private val clickHandler: FollowListItem.ItemClickHandler) :
        FlexibleAdapter<FollowListItem>(null) {

    fun populate(topics: Collection<Topic>, authors: Collection<Author>, followSet: PreferenceRepository.FollowSet) {
        // Pre-sort topics by name.
        val sortedTopics = topics.sortedBy { it.name }

        // An empty topic collection adds no topics header at all.
        if (!sortedTopics.isEmpty()) {
            val topicsHeader = FollowSelectHeaderItem("Follow Topics")
            addSection(topicsHeader)
            sortedTopics.forEachIndexed { index, topic ->
                addItemToSection(
                        TopicListItem(
                                topic,
                                followSet.isTopicFollowed(topic.id),
                                topicsHeader,
                                clickHandler),
                        topicsHeader, index)
            }
        }

        // The header is added only when at least one author can be followed, so a list made up
        // only of unfollowable authors produces no empty section.
        if (!authors.isNullOrEmpty() && authors.canFollowCount() > 0) {
            val authorsHeader = FollowSelectHeaderItem("Follow Journalists")
            addSection(authorsHeader)
            authors.forEachIndexed { index, author ->
                if (author.canFollow()) {
                    addItemToSection(
                            AuthorListItem(
                                    author,
                                    followSet.isAuthorFollowed(author.id ?: ""),
                                    authorsHeader,
                                    clickHandler),
                            authorsHeader, index)
                }
            }
        }
    }

    /**
     * Filters the whole collection just to count, so the authors are walked once here and again
     * when their items are added.
     */
    private fun Collection<Author>.canFollowCount(): Int {
        return this.filter { it.canFollow() }.size
    }
}
