/*
 * Holds six Gson-read text fields, with SerializedName mapping snake_case keys like primary_action
 * onto camelCase names. Every field defaults to an empty string.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

data class AnonymousPremium(
    private val title: String = "",
    @SerializedName("primary_action")
    private val primaryAction: String = "",
    @SerializedName("secondary_action")
    private val secondaryAction: String = "",
    @SerializedName("login_copy")
    private val loginCopy: String = "",
    @SerializedName("login_button")
    private val loginButton: String = "",
    @SerializedName("manage_button")
    private val manageButton: String = ""
)
