/*
 * Authors and topics a user follows, mapped from JSON by Gson.
 */
package uk.co.tellelio.corelib.preferenceapi.model

import com.google.gson.annotations.SerializedName
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Topic

data class FollowList(
    @SerializedName("authors")
    val authors: List<Author> = listOf(),
    @SerializedName("topics")
    val topics: List<Topic> = listOf()
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isFromCache = false
        private set
}
