/*
 * Graph node of a section-articles response; its "contains" object is read into a
 * HeadlineContainer that holds the headline list.
 */
package uk.co.tellelio.android.nitro.model.section.articles;

import com.google.gson.annotations.SerializedName;

import uk.co.tellelio.android.nitro.model.section.HeadlineContainer;

public class Graph
{
    @SerializedName("contains")
    private HeadlineContainer headlineContainer;

    public HeadlineContainer getHeadlineContainer()
    {
        return headlineContainer;
    }
}
