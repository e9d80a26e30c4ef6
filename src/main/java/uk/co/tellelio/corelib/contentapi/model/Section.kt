/*
 * Groups previews under a section's identity, and compares, hashes and prints by all four fields.
 */
package uk.co.tellelio.corelib.contentapi.model

class Section(
    val uid: String = "",
    val displayName: String = "",
    val pageId: String = "",
    previews: List<Preview> = emptyList()
) {
    /**
     * The setter is private, so code outside this class can read the list but cannot replace it.
     */
    var previews: List<Preview> = previews
        private set

    /**
     * Two sections with the same uid but different preview lists are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false

        if (uid != other.uid) return false
        if (displayName != other.displayName) return false
        if (pageId != other.pageId) return false
        if (previews != other.previews) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + previews.hashCode()
        return result
    }

    override fun toString(): String {
        return "Section(uid=$uid, displayName=$displayName, pageId=$pageId, previews=$previews)"
    }
}
