/*
 * Models an article opened from one of several streams, with the identifiers and flags it carries
 * and where it sits in a sequence of articles. Subclasses set the section, analytics names and
 * source string for each stream, and the companion factories pick the subclass. Position can
 * change after construction: callers mark an item first, last or single, and hasNext and
 * hasPrevious read that mark. Equality and hashing use only the section uid and the url.
 */
package uk.co.tellelio.android.content.model

import android.text.TextUtils
import uk.co.tellelio.android.browser.article.ui.model.assets.WallType
import uk.co.tellelio.corelib.contentapi.model.Preview

sealed class ArticleInfo(val headline: String,
                         val sectionUid: String,
                         val sectionName: String,
                         val url: String,
                         val articleType: Int,
                         val pageId: String,
                         val tmgId: String,
                         isPremium: Boolean,
                         val isSponsored: Boolean,
                         val isInsideCarousel: Boolean,
                         private var position: Int = POSITION_OTHER
) {
    var isPremium: Boolean = isPremium
        private set

    var wallType: WallType = WallType.NONE

    /**
     * Only articleType 2002 makes this true.
     */
    val isLive: Boolean
        get() = articleType == 2002

    val isWallVisible: Boolean
        get() = wallType != WallType.NONE

    /**
     * The default, POSITION_OTHER, allows both directions. FIRST allows only next, LAST allows
     * only previous, and SINGLE (0) allows neither.
     */
    fun hasNext(): Boolean = position == POSITION_FIRST || position == POSITION_OTHER

    fun hasPrevious(): Boolean = position == POSITION_OTHER || position == POSITION_LAST

    abstract fun getAnalyticsSectionName(): String

    abstract fun getAnalyticsContentType(): String

    abstract val source: String

    val isNotification: Boolean
        get() = source == "notification"

    fun setIsFirst() {
        position = POSITION_FIRST
    }

    fun setIsLast() {
        position = POSITION_LAST
    }

    fun setIsSingle() {
        position = POSITION_SINGLE
    }

    fun setIsPremium(isPremium: Boolean) {
        this.isPremium = isPremium
    }

    /**
     * The hash joins the uid and url with a space, which keeps it consistent with equals on the
     * same two fields. Position, premium and wall state are ignored.
     */
    override fun hashCode(): Int {
        return (sectionUid + " " + url).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ArticleInfo) {
            TextUtils.equals(other.url, url) && TextUtils.equals(other.sectionUid, sectionUid)
        } else {
            false
        }
    }

    companion object {
        private const val POSITION_FIRST = 1
        private const val POSITION_SINGLE = 0
        private const val POSITION_OTHER = 2
        private const val POSITION_LAST = 3

        fun fromEditorialStream(preview: Preview, section: NewsSection): ArticleInfo {
            return EditorialArticleInfo(section, preview)
        }

        /**
         * Returns a SponsoredArticleInfo, which starts in the single position and so has no
         * neighbours.
         */
        fun fromEditorialStreamSingle(preview: Preview,
                                      section: NewsSection): ArticleInfo {
            return SponsoredArticleInfo(section, preview)
        }

        fun fromFollowStream(preview: Preview): ArticleInfo {
            return FeedArticleInfo(preview)
        }

        fun fromSavedStream(preview: Preview): ArticleInfo {
            return SavedArticleInfo(preview)
        }

        fun fromNotification(headline: String,
                             url: String): ArticleInfo {
            return NotificationArticleInfo(headline, url)
        }
    }
}
