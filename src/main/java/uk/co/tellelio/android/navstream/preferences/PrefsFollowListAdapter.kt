/*
 * Fills a FlexibleAdapter with two sections, topics then authors, from a
 * PreferenceRepository.FollowSet. Each section gets a header item, one row per entry marked with
 * its followed state, and a final "add more" row. Every row shares the same click handler, so taps
 * go to the object that built the adapter.
 */
package uk.co.tellelio.android.navstream.preferences

import eu.davidea.flexibleadapter.FlexibleAdapter

import uk.co.tellelio.android.content.PreferenceRepository
import uk.co.tellelio.android.navstream.preferences.model.PrefsAuthorAddMoreListItem
import uk.co.tellelio.android.navstream.preferences.model.PrefsAuthorListItem
import uk.co.tellelio.android.navstream.preferences.model.PrefsFollowListItem
import uk.co.tellelio.android.navstream.preferences.model.PrefsFollowSelectHeaderItem
import uk.co.tellelio.android.navstream.preferences.model.PrefsTopicAddMoreListItem
import uk.co.tellelio.android.navstream.preferences.model.PrefsTopicListItem
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

class PrefsFollowListAdapter(private val clickHandler: PrefsFollowListItem.ItemClickHandler):
        FlexibleAdapter<PrefsFollowListItem>(null) {

    fun populate(followSet: PreferenceRepository.FollowSet) {
        // Counts the insert index within the current section, so rows keep their loop order and
        // the add-more row lands last. With 3 topics, the topics take 0, 1 and 2, and add-more
        // takes 3.
        var position: Int = 0
        val topicSet = PrefsFollowSelectHeaderItem(TOPICS_HEADER)
        addSection(topicSet)
        // Sorts a copy, so the follow set's own topic collection is not reordered.
        val sortedTopics: MutableList<Topic> = ArrayList<Topic>(followSet.getTopics())
        // String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
        sortedTopics.sortWith(Comparator<Topic> { p0, p1 -> p0.name.compareTo(p1.name) })
        for (t in sortedTopics) {
            val isFollowed: Boolean = followSet.isTopicFollowed(t.id)
            addItemToSection(PrefsTopicListItem(t, isFollowed, topicSet, clickHandler), topicSet, position)
            position++
        }
        addItemToSection(PrefsTopicAddMoreListItem(topicSet, clickHandler), topicSet, position)

        // Starts again at zero because indexes are relative to the new author section.
        position = 0
        val authorSet = PrefsFollowSelectHeaderItem(AUTHORS_HEADER)
        addSection(authorSet)
        // Authors keep the follow set's order and are not sorted.
        for (a in ArrayList<Author>(followSet.getAuthors())) {
            // Skipped authors do not advance position, so indexes stay contiguous.
            if (!a.canFollow()) continue
            // The id is forced non-null, so a followable author without an id throws here.
            val isFollowed: Boolean = followSet.isAuthorFollowed(a.id!!)
            addItemToSection(PrefsAuthorListItem(a, isFollowed, authorSet, clickHandler), authorSet, position)
            position++
        }
        addItemToSection(PrefsAuthorAddMoreListItem(authorSet, clickHandler), authorSet, position)
    }

    companion object {
        private val TOPICS_HEADER: String = "Follow Topics"
        private val AUTHORS_HEADER: String = "Follow Journalists"
    }
}
