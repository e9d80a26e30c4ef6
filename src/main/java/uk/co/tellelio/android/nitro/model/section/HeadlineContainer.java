/*
 * Wraps a JSON-LD "@list" of headlines and is used by both section-articles graphs and editorial
 * buckets; the list is null when the key is absent.
 */
package uk.co.tellelio.android.nitro.model.section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeadlineContainer
{
    @SerializedName("@list")
    private List<NitroHeadline> nitroHeadlines;

    public List<NitroHeadline> getNitroHeadlines()
    {
        return nitroHeadlines;
    }
}
