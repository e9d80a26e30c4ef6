/*
 * Gson reads the value of the "@id" key into id, which getId returns.
 */
package uk.co.tellelio.android.nitro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON-LD reference, { "@id": "..." }.
 */
public class Url {
    @SerializedName("@id")
    private String id;

    public String getId() {
        return id;
    }
}
