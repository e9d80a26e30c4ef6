/*
 * One editorial-order bucket: a named group of headlines with an "@id" path from which a short id
 * is cut.
 */
package uk.co.tellelio.android.nitro.model.section.editorialOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.co.tellelio.android.nitro.model.section.HeadlineContainer;
import uk.co.tellelio.android.nitro.model.section.NitroHeadline;

public class Bucket {
    @SerializedName("contains")
    private HeadlineContainer headlineContainer;
    @SerializedName("@id")
    private String nitroUrl;
    private String name;


    public String getName() {
        return name;
    }

    public List<NitroHeadline> getNitroHeadlines(){
        return headlineContainer.getNitroHeadlines();
    }

    /**
     * Keeps the text after the last slash, so "sections/news/top" gives "top"; with no slash,
     * lastIndexOf is -1 and the whole string is kept.
     */
    public String getId(){
        return nitroUrl.substring(nitroUrl.lastIndexOf("/") + 1);
    }
}
