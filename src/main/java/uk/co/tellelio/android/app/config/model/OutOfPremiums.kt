/*
 * Holds the text for the out-of-premiums paywall, with two fields mapped from underscore JSON keys
 * by Gson names and every field defaulting to empty. Equality, hashing and the string form are
 * written by hand over the same four fields, so a new constructor field must be added to all
 * three.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

class OutOfPremiums(
        private val title: String = "", private val bullets: List<String> = emptyList(),
        @SerializedName("primary_action") private val primaryAction: String = "",
        @SerializedName("manage_button") private val manageButton: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutOfPremiums) return false
        return title == other.title &&
                bullets == other.bullets &&
                primaryAction == other.primaryAction &&
                manageButton == other.manageButton
    }

    // Gson may leave fields null despite the non-null types
    override fun hashCode(): Int {
        // Each field is folded in as 31 * previous + hash, with null counting as 0, so four null
        // fields give 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (bullets?.hashCode() ?: 0)
        result = 31 * result + (primaryAction?.hashCode() ?: 0)
        result = 31 * result + (manageButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OutOfPremiums(title=$title, bullets=$bullets, primaryAction=$primaryAction, manageButton=$manageButton)"
    }
}
