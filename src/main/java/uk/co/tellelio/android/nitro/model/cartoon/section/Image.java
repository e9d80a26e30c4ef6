/*
 * Holds one cartoon image reference from the "@id" key, which CartoonHeadline reads.
 */
package uk.co.tellelio.android.nitro.model.cartoon.section;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("@id")
    private String id;


    public String getId() {
        return id;
    }
}
