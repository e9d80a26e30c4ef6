/*
 * Describes a sponsor: name, byline, image URL, link and campaign id. Equality, hashing and the
 * printed form all use these same five fields.
 */
package uk.co.tellelio.corelib.contentapi.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "name" and "image" fill sponsorName and imageUrl. sponsorName is private, so it
 * shows only in toString and equality.
 */
class Sponsor(
    @SerializedName("name") private val sponsorName: String = "",
    val byline: String = "",
    @SerializedName("image") val imageUrl: String = "",
    val url: String = "",
    val campaignId: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sponsor) return false

        if (sponsorName != other.sponsorName) return false
        if (byline != other.byline) return false
        if (imageUrl != other.imageUrl) return false
        if (url != other.url) return false
        if (campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sponsorName.hashCode()
        result = 31 * result + byline.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + campaignId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Sponsor(sponsorName=$sponsorName, byline=$byline, imageUrl=$imageUrl, url=$url, campaignId=$campaignId)"
    }
}
