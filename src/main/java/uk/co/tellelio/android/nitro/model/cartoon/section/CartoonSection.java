/*
 * Top-level cartoon section response from a JSON "@graph" array, reading headlines only from its
 * first node.
 */
package uk.co.tellelio.android.nitro.model.cartoon.section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartoonSection {
    @SerializedName("@graph")
    private List<Graph> graph;

    public List<CartoonHeadline> getCartoonHeadlines() {
        return getGraph().getCartoonHeadlines();
    }

    public String getLatestCartoonNitroImageUrl() {
        // Takes the first valid headline's image id, so hasData must be true first or get(0) runs
        // on an empty list.
        return getGraph().getCartoonHeadlines().get(0).getNitroImageUrl();
    }

    private Graph getGraph() {
        return graph.get(0);
    }

    public boolean hasData() {
        // Each call rebuilds the filtered list, so hasData counts only valid headlines.
        return !getCartoonHeadlines().isEmpty();
    }
}
