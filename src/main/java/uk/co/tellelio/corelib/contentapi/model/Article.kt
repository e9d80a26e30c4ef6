/*
 * Holds one content-API article as parsed with Gson field names, and derives display and access
 * flags from its raw fields. The private type string becomes a numeric code through
 * ArticleType.fromString, and the live check builds on that code. callToAction and registerWall
 * decide the paywall and regwall checks. validate() replaces body in place, so code that reads
 * body after calling it sees only assets that are not Asset.Invalid.
 */
package uk.co.tellelio.corelib.contentapi.model

import android.content.Context
import android.text.format.DateFormat
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.tellelio.corelib.contentapi.model.login.CallToAction

data class Article(
    val tmgId: String? = null,
    val headline: String = "",
    val starRating: Int = 0,
    val websiteUrl: String = "",
    private val pageId: String? = null,
    val articleId: String = "",
    val leadAsset: Asset? = null,
    var body: List<@JvmSuppressWildcards Asset> = emptyList(),
    val sponsor: Sponsor? = null,
    @field:SerializedName("sponsored") val isSponsored: Boolean = false,
    @field:SerializedName("premium") val isPremium: Boolean = false,
    private val isRegisterClub: Boolean = false,
    val businessSegment: String? = null,
    val registerWall: Regwall? = null,
    val authors: List<Author> = emptyList(),
    val topics: List<Topic> = emptyList(),
    @field:SerializedName("adZone") val dfpAdZone: String? = null,
    private val type: String = "standardArticle",
    private val datePublished: Date? = null,
    private val callToAction: CallToAction? = null
) {

    /**
     * If the article was fromCache or not
     */
    var isFromCache: Boolean = false

    /**
     * The code is recomputed from the private type string on every read, starting from
     * "standardArticle" when no type was given.
     */
    val articleType: Int
        get() {
            return ArticleType.fromString(type)
        }

    // 2002 is the live article type
    val isLive: Boolean
        get() {
            return articleType == 2002
        }

    fun getDatePublished(applicationContext: Context): String {
        // The cast needs the platform's time format to be a SimpleDateFormat, so its localized
        // pattern can be read.
        val systemFormat = DateFormat.getTimeFormat(applicationContext) as SimpleDateFormat
        val timePattern = systemFormat.toLocalizedPattern()
        // With a 24-hour device pattern "HH:mm", this gives "dd MMMM yyyy, HH:mm"; the date part
        // always uses English month names.
        val format = String.format("dd MMMM yyyy, %s", timePattern)
        val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        // A missing publish date is shown as the current time.
        return dateFormat.format(datePublished ?: Date())
    }

    fun showPaywall(): Boolean {
        // Only these two call-to-action values return true; any other value or null returns false.
        return CallToAction.LOGIN_OR_PURCHASE == callToAction || CallToAction.PURCHASE == callToAction
    }

    fun hasHardRegwall(): Boolean {
        // A null registerWall makes the comparison null == "hard", so the result is false.
        return registerWall?.wallType() == "hard"
    }

    /**
     * Standard article validation
     */
    fun validate() {
        // Builds a new list that keeps the original order of the valid assets.
        body = body.filter {
            it !is Asset.Invalid
        }
    }
}
