/*
 * Carries a section's display settings: colours, carousel flag, customization and optional
 * fallback card URL lists. Accessors turn absent fallback lists into empty ones. The printed form
 * is just the display name.
 */
package uk.co.tellelio.corelib.contentapi.model

class SectionMetaData(
    val uid: String = "",
    val displayName: String = "",
    val primaryColour: String = "",
    val secondaryColour: String = "",
    val accessibleColour: String = "",
    private val showSponsored: Boolean = false,
    val displayAsCarousel: Boolean = false,
    val customization: String = "",
    private val fallbackCardsOverride: List<String>? = null,
    private val premiumFallbackCardsOverride: List<String>? = null
) {
    /**
     * Returns an empty list rather than null when no override was supplied.
     */
    fun premiumFallbackCardUrls(): List<String> = premiumFallbackCardsOverride ?: emptyList()
    /**
     * Returns an empty list rather than null when no override was supplied. A null override and an
     * empty override give the same result here, but equals and hashCode still tell them apart.
     */
    fun fallbackCardUrls(): List<String> = fallbackCardsOverride ?: emptyList()

    /**
     * Only the display name is printed, so two different sections with the same name print alike.
     * With no name given it prints the empty default.
     */
    override fun toString() = displayName

    /**
     * Compares every constructor field, including the private showSponsored flag and the raw
     * nullable override lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionMetaData) return false

        if (uid != other.uid) return false
        if (displayName != other.displayName) return false
        if (primaryColour != other.primaryColour) return false
        if (secondaryColour != other.secondaryColour) return false
        if (accessibleColour != other.accessibleColour) return false
        if (showSponsored != other.showSponsored) return false
        if (displayAsCarousel != other.displayAsCarousel) return false
        if (customization != other.customization) return false
        if (fallbackCardsOverride != other.fallbackCardsOverride) return false
        if (premiumFallbackCardsOverride != other.premiumFallbackCardsOverride) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + primaryColour.hashCode()
        result = 31 * result + secondaryColour.hashCode()
        result = 31 * result + accessibleColour.hashCode()
        result = 31 * result + (if (showSponsored) 1 else 0)
        result = 31 * result + (if (displayAsCarousel) 1 else 0)
        result = 31 * result + customization.hashCode()
        result = 31 * result + (fallbackCardsOverride?.hashCode() ?: 0)
        result = 31 * result + (premiumFallbackCardsOverride?.hashCode() ?: 0)
        return result
    }
}
