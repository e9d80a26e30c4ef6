/*
 * Holds one article card as read from content API JSON through Gson, with SerializedName mapping
 * the differently named JSON keys. Derived properties turn the private raw type string into a
 * numeric article type and a live flag. Equality, hashing and the text form all cover the same
 * thirteen constructor fields, so the three stay consistent.
 */
package uk.co.tellelio.corelib.contentapi.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, and then keys missing from the JSON keep these defaults.
 */
class Preview(
    private val type: String = "standardArticle",
    val tmgId: String = "",
    val articleId: String = "",
    val headline: String = "",
    val authors: List<Author> = emptyList(),
    val topics: List<Topic> = emptyList(),
    val url: String = "",
    val cardType: String = "small",
    @SerializedName("primaryUserRelation") val feedReason: String = "",
    val videoDuration: String = "",
    @SerializedName("premium") val isPremium: Boolean = false,
    val isSponsored: Boolean = false,
    @SerializedName("cardAsset")
    val asset: Asset? = null
) {
    /**
     * Converted from the private type string on every read rather than stored, so articleType and
     * isLive always follow type.
     */
    val articleType: Int
        get() = ArticleType.fromString(type)

    // 2002 is the article type code of live articles
    val isLive: Boolean
        get() = articleType == 2002

    /**
     * Two previews are equal only when all thirteen fields match, including the private type.
     * Topic lists compare by each topic's id alone, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preview) return false

        if (type != other.type) return false
        if (tmgId != other.tmgId) return false
        if (articleId != other.articleId) return false
        if (headline != other.headline) return false
        if (authors != other.authors) return false
        if (topics != other.topics) return false
        if (url != other.url) return false
        if (cardType != other.cardType) return false
        if (feedReason != other.feedReason) return false
        if (videoDuration != other.videoDuration) return false
        if (isPremium != other.isPremium) return false
        if (isSponsored != other.isSponsored) return false
        if (asset != other.asset) return false

        return true
    }

    /**
     * Folds the same fields as equals in the same order, multiplying by 31 at each step. A boolean
     * adds 1 or 0, and a null asset adds 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + tmgId.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + authors.hashCode()
        result = 31 * result + topics.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + feedReason.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + (if (isPremium) 1 else 0)
        result = 31 * result + (if (isSponsored) 1 else 0)
        result = 31 * result + (asset?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private type, which is otherwise visible only through articleType.
     */
    override fun toString(): String {
        return "Preview(type=$type, tmgId=$tmgId, articleId=$articleId, headline=$headline, authors=$authors, " +
                "topics=$topics, url=$url, cardType=$cardType, feedReason=$feedReason, " +
                "videoDuration=$videoDuration, isPremium=$isPremium, isSponsored=$isSponsored, asset=$asset)"
    }

    companion object
}
