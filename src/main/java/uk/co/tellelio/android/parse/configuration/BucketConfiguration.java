/*
 * Turns a section id into the ids of the buckets to show. The section's override list comes first,
 * and the default list is used when the override gives none.
 */
package uk.co.tellelio.android.parse.configuration;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.parse.model.Bucket;
import uk.co.tellelio.android.parse.model.DefaultBucketList;
import uk.co.tellelio.android.parse.model.OverrideBucketList;

/**
 * Which editorial-order buckets of a section the app shows: the section's own list when one is
 * configured, the default list otherwise.
 */
public class BucketConfiguration {

    private final DefaultBucketList defaultBucketList;
    private final OverrideBucketList overrideBucketList;

    public BucketConfiguration(DefaultBucketList defaultBucketList, OverrideBucketList overrideBucketList) {
        this.defaultBucketList = defaultBucketList;
        this.overrideBucketList = overrideBucketList;
    }

    public List<String> getBucketIds(String sectionId) {
        // A missing override list, or a null result for this section, falls through to the
        // default; an empty override list is kept, so that section shows no buckets.
        List<Bucket> buckets = overrideBucketList == null ? null : overrideBucketList.getBucketsForSection(sectionId);
        if (buckets == null && defaultBucketList != null) {
            buckets = defaultBucketList.getBuckets();
        }
        // Always a new list, which is empty when neither source has buckets, so callers never get
        // null.
        List<String> bucketIds = new ArrayList<>();
        if (buckets != null) {
            for (Bucket bucket : buckets) {
                bucketIds.add(bucket.getBucketId());
            }
        }
        return bucketIds;
    }
}
