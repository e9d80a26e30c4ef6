/*
 * Reads the default bucket list JSON from the app's assets and lets Gson turn it into a list of
 * buckets. getBuckets then returns that list as parsed.
 */
package uk.co.tellelio.android.parse.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

public class DefaultBucketList {

    /**
     * List of buckets
     */
    private List<Bucket> buckets;

    public List<Bucket> getBuckets() {
        return buckets;
    }

    /**
     * Loads and parse default default_bucket_list.json from json asset
     *
     * @return
     */
    public static DefaultBucketList getDefaultConfiguration() {
        Gson gson = new GsonBuilder().create();
        String rawMobileNewsfeedBucketsList = Util.readFileFromAssets("parse/default_default_bucket_list.json", TMGApplication.getInstance());
        // Gson fills the private buckets field by reflection from the JSON key "buckets"; if the
        // key is missing, the field stays null and getBuckets returns null.
        DefaultBucketList defaultBucketList = gson.fromJson(rawMobileNewsfeedBucketsList, DefaultBucketList.class);
        return defaultBucketList;
    }


}
