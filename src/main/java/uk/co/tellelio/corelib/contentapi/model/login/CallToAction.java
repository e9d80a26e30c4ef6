/*
 * Call-to-action kinds, mapped by Gson from the lowercase names given in SerializedName.
 */
package uk.co.tellelio.corelib.contentapi.model.login;

import com.google.gson.annotations.SerializedName;

public enum CallToAction {
    @SerializedName("loginOrPurchase") LOGIN_OR_PURCHASE,
    @SerializedName("purchase") PURCHASE,
    @SerializedName("none") NONE
}
