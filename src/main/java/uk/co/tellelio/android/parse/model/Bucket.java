/*
 * Holds one bucket's id and name; only the id can be read from outside.
 */
package uk.co.tellelio.android.parse.model;

public class Bucket {

    /**
     * Bucket id
     */
    private String bucketId;

    /**
     * bucket name
     */
    private String bucketName;

    public String getBucketId() {
        return bucketId;
    }
}
