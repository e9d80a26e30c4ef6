/*
 * Gson fills id from the "@id" key; getUrl returns it, or null when absent.
 */
package uk.co.tellelio.android.nitro.model.gallery.article;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON-LD reference, { "@id": "..." }.
 */
public class Url {
    @SerializedName("@id")
    private String id;

    public String getUrl() {
        return id;
    }
}
