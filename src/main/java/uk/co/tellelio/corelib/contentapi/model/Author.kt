package uk.co.tellelio.corelib.contentapi.model

import uk.co.tellelio.corelib.utils.Utils

data class Author(
    val name: String = "",
    val id: String? = null,
    val jobTitle: String = ""
) {
    companion object {
        fun newFollowableAuthor(name: String, id: String): Author = Author(name, id)
    }

    /**
     * Only an author with an id can be followed.
     */
    fun canFollow(): Boolean = !id.isNullOrEmpty()

    /**
     * Equality looks only at id, as for Topic.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Author -> Utils.textEquals(other.id, id)
        else -> false
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0
}
