/*
 * Holds article ad placement settings, defaulting to zero or false.
 */
package uk.co.tellelio.android.app.config.model

data class ArticleAdPositions(
    val firstAfter: Int = 0,
    val thenEvery: Int = 0,
    private val endOfPage: Boolean = false
)
