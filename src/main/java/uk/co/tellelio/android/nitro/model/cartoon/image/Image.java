/*
 * Top-level cartoon image response from a JSON "@graph" array; the image URL comes only from its
 * first graph node, so the list must be non-empty.
 */
package uk.co.tellelio.android.nitro.model.cartoon.image;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Image {
    @SerializedName("@graph")
    private List<Graph> graph;

    public String getImageUrl() {
        return getGraph().getImageUrl();
    }

    private Graph getGraph() {
        return graph.get(0);
    }
}
