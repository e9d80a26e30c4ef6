/*
 * Lists the content subtypes; each SerializedName maps a JSON string value to its constant during
 * Gson parsing.
 */
package uk.co.tellelio.android.model;

import com.google.gson.annotations.SerializedName;

public enum SubType {

    @SerializedName("tmglstory")
    TMGLSTORY,

    @SerializedName("tmglslideshow")
    TMGLSLIDESHOW,

    @SerializedName("tmglvideo")
    TMGLVIDEO,

    @SerializedName("LiveArticle")
    LIVEARTICLE
}
