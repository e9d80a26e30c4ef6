/*
 * Request body listing the IDs of the authors and topics to follow, copied once at construction in
 * the order the collections iterate.
 */
package uk.co.tellelio.corelib.preferenceapi.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public class FollowRequest {
    private final List<String> authors = new ArrayList<>();
    private final List<String> topics = new ArrayList<>();

    /**
     * As UnfollowRequest: only the IDs are sent, as two string lists.
     */
    public FollowRequest(Collection<Author> authors, Collection<Topic> topics) {
        for (Author author : authors) {
            // An author without an id adds a null entry, since nothing here filters the ids.
            this.authors.add(author.getId());
        }

        for (Topic topic : topics) {
            this.topics.add(topic.getId());
        }
    }
}
