/*
 * Holds the JSON-LD "@list" of buckets from a graph node's "contains" object, in response order.
 */
package uk.co.tellelio.android.nitro.model.section.editorialOrder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContainsEditorialOrder {
    @SerializedName("@list")
    private List<Bucket> bucketList;

    public List<Bucket> getBucketList() {
        return bucketList;
    }
}
