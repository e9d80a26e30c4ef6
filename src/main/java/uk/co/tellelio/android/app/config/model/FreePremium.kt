/*
 * Holds three text fields defaulting to empty; only primaryAction needs SerializedName, since its
 * JSON key is primary_action.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

data class FreePremium(
    private val title: String = "",
    private val subtitle: String = "",
    @SerializedName("primary_action")
    private val primaryAction: String = ""
)
