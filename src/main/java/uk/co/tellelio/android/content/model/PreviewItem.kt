/*
 * Defines the card model shown in content streams, with defaults so each subclass sets only the
 * fields its card needs. The companion factories choose the subclass. For editorial, feed and
 * sponsored cards they first pick an image rendition for the screen width. Stream and sponsored
 * positions start at -1 and are set by callers after construction. Derived flags such as canSave
 * and canFollow are computed from the stored fields on each read.
 */
package uk.co.tellelio.android.content.model

import uk.co.tellelio.android.content.utils.ContentUtils
import uk.co.tellelio.corelib.contentapi.model.Asset
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Preview
import uk.co.tellelio.corelib.contentapi.model.Rendition
import uk.co.tellelio.corelib.contentapi.model.Topic

sealed class PreviewItem(val cardType: String = "small",
                         val articleType: Int = 2000,
                         val tmgId: String = "",
                         private val url: String = "",
                         private val headline: String = "",
                         val sectionUid: String = "",
                         val articleId: String = "",
                         val colourScheme: ColourScheme = ColourScheme.getDefaultScheme(),
                         val isPremium: Boolean = false,
                         val isLive: Boolean = false,
		val isAdvert: Boolean = false,
		val isSponsored: Boolean = false,
                         val hasPreview: Boolean = true,
                         val cardAssetUrl: String = "",
                         val cardAssetHeight: Int = 0,
                         val videoDuration: String = "",
                         private val _authors: ArrayList<Author> = ArrayList(),
                         private val _topics: ArrayList<Topic> = ArrayList(),
                         private val feedReason: String = ""
) {

    /**
     * -1 means the item has not yet been placed. Nothing in this class changes it.
     */
    var streamPosition = -1

    var sponsoredPosition = -1

    val authors: List<Author>
        get() = _authors

    val topics: List<Topic>
        get() = _topics

    /**
     * Unescapes backslash-quote pairs, so It\'s becomes It's. The stored headline is left
     * unchanged.
     */
    fun getHeadline(): String = headline.replace("\\'", "'")

    val canSave: Boolean
        get() = articleId.isNotEmpty()

    /**
     * && binds tighter than ||, so any topic is enough, while authors count only when at least one
     * of them can be followed. Adverts and sponsored cards can never be followed.
     */
    val canFollow: Boolean
        get() = !isSponsored && !isAdvert &&
              (topics.isNotEmpty() || authors.isNotEmpty() && canFollowCount() > 0)

    private fun canFollowCount(): Int = authors.count { it.canFollow() }

    /**
     * Returns the feed reason, which is empty when none was given. AdvertPreviewItem overrides
     * this to always return empty.
     */
    open fun getPrimaryTopic(): CharSequence =
            if (feedReason.isEmpty()) {
                ""
            } else {
                feedReason
            }

    companion object {

        fun createAd(section: NewsSection): PreviewItem {
            return AdvertPreviewItem(section)
        }

        fun createEditorialPreview(preview: Preview,
                                   section: NewsSection,
                                   colours: ColourScheme,
                                   screenWidth: Int
        ): PreviewItem {
            return StandardPreviewItem(preview, section,
                    selectedRendition(preview, screenWidth), colours, screenWidth)
        }

        fun createFeedPreview(preview: Preview,
                              colours: ColourScheme,
                              screenWidth: Int
        ): PreviewItem {
            return FeedPreviewItem(preview, selectedRendition(preview, screenWidth),
                    colours, screenWidth)
        }

        fun createSponsoredPreview(preview: Preview,
                                   section: NewsSection,
                                   colours: ColourScheme,
                                   screenWidth: Int
        ): PreviewItem {
            return SponsoredPreviewItem(preview, section,
                    selectedRendition(preview, screenWidth), colours, screenWidth)
        }

        /**
         * Only image assets yield a rendition, chosen by ContentUtils for the screen width. Any
         * other asset gives null, which FeedPreviewItem turns into an empty url and a height of 0.
         */
        private fun selectedRendition(preview: Preview, screenWidth: Int): Rendition? =
            when (val asset = preview.asset) {
                is Asset.ImageAsset -> ContentUtils.findDeviceRendition(screenWidth, asset.renditions)
                else -> null
            }
    }
}
