package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

/**
 * GDPR popup texts
 */
data class GdprPopupText(
    @SerializedName("title")
    val titleText: String = "",
    @SerializedName("body")
    val bodyText: String = "",
    @SerializedName("btn_ok")
    val btnOkText: String = "",
    @SerializedName("btn_more")
    val btnMoreText: String = ""
)
