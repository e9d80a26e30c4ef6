/*
 * Thumbnail reference whose image address is the node's JSON-LD "@id".
 */
package uk.co.tellelio.android.nitro.model.section;

import com.google.gson.annotations.SerializedName;

public class Thumbnail
{
    @SerializedName("@id")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
