/*
 * Holds a thumbnail address, taken from the "@id" key of the JSON object.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

public class Thumbnail {

    @SerializedName("@id")
    private String url;

    public String getUrl() {
        return url;
    }
}
