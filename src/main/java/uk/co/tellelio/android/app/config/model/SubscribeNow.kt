/*
 * Holds the subscribe-now paywall copy, with English text as defaults and Gson names for the three
 * underscore keys. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor, and copy missing from the config keeps these strings. Equality, hashing
 * and toString are hand-written over the same five fields and must change together.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

class SubscribeNow(
        val header: String = "To continue reading this article...",
        val title: String = "Start your one-month\nfree trial",
        @SerializedName("primary_action") val primaryAction :String = "Subscribe now",
        @SerializedName("login_copy") val loginCopy: String = "Already have an account?",
        @SerializedName("login_button") val loginButton: String = "Log in"
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribeNow) return false
        return header == other.header &&
                title == other.title &&
                primaryAction == other.primaryAction &&
                loginCopy == other.loginCopy &&
                loginButton == other.loginButton
    }

    // Gson may leave fields null despite the non-null types
    override fun hashCode(): Int {
        // Each of the five fields is folded in as 31 * previous + hash, so swapping the values of
        // two fields changes the result.
        var result = header?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (primaryAction?.hashCode() ?: 0)
        result = 31 * result + (loginCopy?.hashCode() ?: 0)
        result = 31 * result + (loginButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SubscribeNow(" +
            "header=$header, " +
            "title=$title, " +
            "primaryAction=$primaryAction, " +
            "loginCopy=$loginCopy, " +
            "loginButton=$loginButton" +
            ")"
}
