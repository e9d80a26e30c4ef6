/*
 * Holds the texts and image URL returned by mytWelcomeScreen, all defaulting empty.
 */
package uk.co.tellelio.android.app.config.model

data class MyTWelcomeScreen(
    val title: String = "",
    val subtitle: String = "",
    val footer1: String = "",
    val footer2: String = "",
    val imageurl: String = ""
)
