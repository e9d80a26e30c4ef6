/*
 * Wraps a typed date value; "@value" is turned into a Date by the Date adapter of whichever Gson
 * parses it.
 */
package uk.co.tellelio.android.nitro.model.section;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PublishedDate {
    @SerializedName("@value")
    private Date date;

    public Date getDate() {
        return date;
    }
}
