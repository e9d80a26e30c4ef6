/*
 * Unwraps a gallery article's JSON-LD "@graph" array: each public getter forwards to the first
 * graph node, so an empty or missing array makes every getter throw rather than return null.
 */
package uk.co.tellelio.android.nitro.model.gallery.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryArticle
{
    @SerializedName("@graph")
    private List<Graph> graph;

    public String getGalleryNitroURI()
    {
        return getGraph().getGalleryNitroURI();
    }

    public String getTmgId() { return getGraph().getTmgId(); }

    private Graph getGraph()
    {
        return graph.get(0);
    }

    public String getUrl() {
        return getGraph().getUrl();
    }

    public String getChannelName() {
        return getGraph().getChannelName();
    }
}
