package uk.co.tellelio.android.settings.about.acknowledgements.model

/**
 * An acknowledged library: its name and the link to its page.
 */
data class Library(val name: String, val link: String)
