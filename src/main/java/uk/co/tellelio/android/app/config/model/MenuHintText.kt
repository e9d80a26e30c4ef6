/*
 * Holds the title and body returned by navMenuHintText, both defaulting empty.
 */
package uk.co.tellelio.android.app.config.model

data class MenuHintText(
    val title: String = "",
    val body: String = ""
)
