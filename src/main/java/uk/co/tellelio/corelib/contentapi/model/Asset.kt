/*
 * A sealed set of content blocks for an article's lead asset and body. Each variant keeps only its
 * own fields, and every field has a default so a missing value leaves an empty or zero value.
 * Invalid holds no data and marks entries that Article.validate drops.
 */
package uk.co.tellelio.corelib.contentapi.model

import java.util.Date

sealed class Asset {
    /**
     * renditions is a var, so it can be swapped after construction, unlike the read-only list on
     * the video variant.
     */
    class ImageAsset(
        var renditions: List<Rendition> = ArrayList(),
        val caption: String? = null,
        val copyright: String? = null,
        val altText: String? = null
    ) : Asset()

    class OoyalaVideoAsset(
        val videoEmbeddedId: String = "",
        val renditions: List<Rendition> = emptyList(),
        val videoDuration: String? = null,
        val caption: String? = null,
        val copyright: String? = null,
        val altText: String? = null
    ) : Asset()

    class YouTubeVideoAsset(
        val youTubeId: String = ""
    ) : Asset()

    class HeadingAsset(
        val text: String = "",
        val level: Int = 0
    ) : Asset()

    class TextAsset(
        val text: String = ""
    ) : Asset()

    /**
     * The tweet id is a Long, defaulting to 0 when absent.
     */
    class TweetAsset(
        val id: Long = 0
    ) : Asset()

    class LivePostAsset(
        val time: Date = Date()
    ) : Asset()

    class ParticleAsset(
        val url: String = "",
        private val title: String? = null
    ) : Asset()

    /**
     * This variant holds no data.
     */
    class Invalid() : Asset()
}
