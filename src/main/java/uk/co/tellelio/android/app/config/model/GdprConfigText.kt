package uk.co.tellelio.android.app.config.model

/**
 *  GDPR configure texts
 */
data class GdprConfigText(
    val branch: ItemText? = null,
    private val comscore: ItemText? = null,
    val outbrain: ItemText? = null,
    val advertising: ItemText? = null
) {
    /**
     * Name and text of one gdpr item
     */
    class ItemText private constructor() {
        /**
         * Nothing in this class assigns these, so they stay null unless deserialization fills them
         * from the JSON.
         */
        var name: String? = null
            private set
        var text: String? = null
            private set
    }
}
