/*
 * Unwraps an editorial-order response to its buckets: the first "@graph" node, then its "contains"
 * container, then the bucket list. An empty or absent graph array throws.
 */
package uk.co.tellelio.android.nitro.model.section.editorialOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NitroSectionEditorialOrder {
    @SerializedName("@graph")
    private List<Graph> graph;

    private Graph getGraph() {
        return graph.get(0);
    }

    private ContainsEditorialOrder getContains() {
        return getGraph().getContains();
    }

    public List<Bucket> getBucketList() {
        return getContains().getBucketList();
    }

}
