/*
 * Pairs a store product id with its renewal period, both defaulting to empty.
 */
package uk.co.tellelio.android.app.config.model

import com.google.gson.annotations.SerializedName

data class ProductInfo(
        @SerializedName("product_id") val sku:String = "",
        @SerializedName("renew_period") val renewalPeriod: String = ""
)
