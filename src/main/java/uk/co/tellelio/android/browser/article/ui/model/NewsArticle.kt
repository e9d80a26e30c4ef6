/*
 * Holds the display model of an article, built in one of two ways: as a stub from list-level
 * ArticleInfo, which can show only the headline, or fully from a fetched Article plus body items
 * prepared elsewhere. Both constructors assign every field. Derived getters such as isFullArticle,
 * canSave, canFollow and the regwall properties read the stub flag, the article ID and the
 * nullable regwall. The nullable author and topic lists stay private and are exposed as empty
 * lists instead of null.
 */
package uk.co.tellelio.android.browser.article.ui.model

import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAssetItem
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsHeadlineAsset
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.corelib.contentapi.model.Article
import uk.co.tellelio.corelib.contentapi.model.Author
import uk.co.tellelio.corelib.contentapi.model.Regwall
import uk.co.tellelio.corelib.contentapi.model.Sponsor
import uk.co.tellelio.corelib.contentapi.model.Topic

class NewsArticle {
    val type: Int
    val sectionUid: String
    /**
     * Empty for stubs, and canSave treats an empty ID as not saveable.
     */
    val articleId: String
    val headline: String?
    val tmgId: String
    /**
     * Empty for stubs and for full articles whose Article has no ad zone.
     */
    val dfpAdZone: String
    val sectionName: String?
    val websiteUrl: String?
    val sponsor: Sponsor?
    private val authorsOrNull: List<Author>?
    private val topicsOrNull: List<Topic>?
    val isPremium: Boolean
    val isSponsored: Boolean
    val isLive: Boolean
    val starRating: Int
    val bodyAssetList: List<NewsAssetItem>
    private val isStubArticle: Boolean
    private val source: String?
    val regwall: Regwall?

    val authors: List<Author>
        get() = authorsOrNull ?: emptyList()

    val topics: List<Topic>
        get() = topicsOrNull ?: emptyList()

    val isFullArticle: Boolean
        get() = !isStubArticle

    /**
     * Compares against a fixed source string, so a null source gives false.
     */
    val isFromSavedStream: Boolean
        get() = source == "saved_stream"

    /**
     * A null regwall maps to "no" through regwallType, giving false. Any present regwall counts
     * unless its wallType() is exactly "no".
     */
    val hasRegwall: Boolean
        get() = regwallType() != "no"

    /**
     * Falls back to an empty string when the article has no regwall.
     */
    val regwallChannel: String
        get() = if (regwall != null) regwall.channel() else ""

    /**
     * Only a regwall whose type is exactly "soft" counts.
     */
    val hasSoftRegwall: Boolean
        get() = regwall != null && "soft" == regwall.wallType()

    /**
     * Stubs always give false here because their articleId is "".
     */
    val canSave: Boolean
        get() = articleId.isNotEmpty()

    /**
     * Creates a stub article.  Stub data only contains enough to show the headline.
     */
    constructor(info: ArticleInfo, colourScheme: ColourScheme) {
        // Fields that ArticleInfo does not carry get neutral defaults: empty strings, empty lists,
        // a zero star rating and no sponsor or regwall.
        type = info.articleType
        sectionUid = info.sectionUid
        articleId = ""
        headline = info.headline
        tmgId = info.tmgId
        dfpAdZone = ""
        sectionName = info.sectionName
        // Stubs point at a fixed site URL rather than the article's own page.
        websiteUrl = "https://www.news.example"
        sponsor = null
        authorsOrNull = emptyList()
        topicsOrNull = emptyList()
        isPremium = info.isPremium
        isSponsored = info.isSponsored
        isLive = info.isLive
        starRating = 0
        // The body holds just the headline item, so a stub renders only its headline.
        val bodyList: MutableList<NewsAssetItem> = ArrayList()
        bodyList.add(NewsHeadlineAsset(info, colourScheme))
        bodyAssetList = bodyList
        isStubArticle = true
        source = info.source
        regwall = null
    }

    /**
     * Creates a complete article.
     */
    constructor(info: ArticleInfo, article: Article, body: List<NewsAssetItem>) {
        type = article.articleType
        // A missing business segment, tmgId or ad zone becomes an empty string. Authors and topics
        // may stay null, which the public getters cover.
        sectionUid = article.businessSegment ?: ""
        articleId = article.articleId
        headline = article.headline
        tmgId = article.tmgId ?: ""
        dfpAdZone = article.dfpAdZone ?: ""
        // Section name and source still come from ArticleInfo, not from the fetched Article.
        sectionName = info.sectionName
        websiteUrl = article.websiteUrl
        sponsor = article.sponsor
        authorsOrNull = article.authors
        topicsOrNull = article.topics
        isPremium = article.isPremium
        isSponsored = article.isSponsored
        isLive = article.isLive
        starRating = article.starRating
        bodyAssetList = body
        isStubArticle = false
        source = info.source
        regwall = article.registerWall
    }

    /**
     * is this article following-friendly? only full, unsponsored articles with topics or followable authors are.
     */
    fun canFollow(): Boolean {
        // All three conditions must hold. For example, a full, unsponsored article with no topics
        // and two authors, one of them followable, counts 1 followable author and so returns true.
        val realArticle = !isStubArticle
        val noSponsor = !isSponsored
        // The explicit null check lets the private val smart-cast before isNotEmpty.
        val anyTopics = (topicsOrNull != null) && topicsOrNull.isNotEmpty()
        // A null author list counts as zero followable authors.
        val anyAuthors = authorsOrNull?.count { it.canFollow() } ?: 0
        return (realArticle && noSponsor && (anyTopics || (anyAuthors > 0)))
    }

    /**
     * The "no" value for a missing regwall is what hasRegwall tests against.
     */
    fun regwallType(): String = if (regwall != null) regwall.wallType() else "no"
}
