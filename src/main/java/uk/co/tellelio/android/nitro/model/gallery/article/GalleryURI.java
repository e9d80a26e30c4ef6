/*
 * Holds one gallery reference: the JSON-LD "@id" of a gallery node.
 */
package uk.co.tellelio.android.nitro.model.gallery.article;

import com.google.gson.annotations.SerializedName;

public class GalleryURI
{
    @SerializedName("@id")
    private String id;

    public String getId()
    {
        return id;
    }
}
