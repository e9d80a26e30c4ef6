/*
 * Holds four Gson-read text fields, each defaulting to empty; only title matches its JSON key
 * without SerializedName.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

data class AnonymousReg(
    private val title: String = "",
    @SerializedName("primary_action")
    private val primaryAction: String = "",
    @SerializedName("login_copy")
    private val loginCopy: String = "",
    @SerializedName("login_button")
    private val loginButton: String = ""
)
