/*
 * Holds a named topic whose equality and hash depend only on its id.
 */
package uk.co.tellelio.corelib.contentapi.model

import uk.co.tellelio.corelib.utils.Utils

data class Topic(
    val name: String = "",
    val id: String = ""
) {
    companion object {
        fun newTopic(name: String, id: String): Topic = Topic(name, id)
    }

    /**
     * Names are ignored, so two topics with the same id but different names are equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Topic -> Utils.textEquals(other.id, id)
        else -> false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Prints the name followed by the id in brackets.
     */
    override fun toString(): String {
        return "$name($id)"
    }
}
