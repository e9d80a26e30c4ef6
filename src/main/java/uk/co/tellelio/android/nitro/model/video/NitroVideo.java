/*
 * Unwraps a video response to the embed code held by its first "@graph" node; an empty array
 * throws.
 */
package uk.co.tellelio.android.nitro.model.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NitroVideo
{
    @SerializedName("@graph")
    private List<Graph> graph;

    public String getOoyalaEmbedCode()
    {
        return graph.get(0).getOoyalaEmbedCode();
    }
}
