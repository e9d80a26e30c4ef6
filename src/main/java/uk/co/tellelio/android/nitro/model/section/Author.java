/*
 * Maps an author reference; getAuthor returns the JSON-LD "@id" string of that node.
 */
package uk.co.tellelio.android.nitro.model.section;

import com.google.gson.annotations.SerializedName;

public class Author
{
    @SerializedName("@id")
    private String author;

    public String getAuthor()
    {
        return author;
    }
}
