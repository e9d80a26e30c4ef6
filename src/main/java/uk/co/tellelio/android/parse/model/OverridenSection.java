package uk.co.tellelio.android.parse.model;

import java.util.List;

/**
 * One entry of overridenSections: the bucket list used for the section with this tmgId.
 */
public class OverridenSection {

    /**
     * Overriden Section id
     */
    private String tmgId;
    
    /**
     * Overriden bucket name
     */
    private String name;
    
    /**
     * List of buckets
     */
    private List<Bucket> buckets;

    public String getTmgId() {
        return tmgId;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
