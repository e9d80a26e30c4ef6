/*
 * Loads per-section bucket overrides from a JSON asset and, given a section id, returns the bucket
 * list that the first matching override entry carries.
 */
package uk.co.tellelio.android.parse.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

public class OverrideBucketList {

    private List<OverridenSection> overridenSections;

    /**
     * Returns null both when no overrides list was parsed and when no entry's id equals tmgId. The
     * call is made on each entry's own id, so an entry without an id would throw.
     */
    public List<Bucket> getBucketsForSection(String tmgId) {
        if (overridenSections != null) {
            for (OverridenSection oSection : overridenSections) {
                if (oSection.getTmgId().equals(tmgId)) {
                    return oSection.getBuckets();
                }
            }
        }
        return null;
    }

    /**
     * Loads and parse default_override_bucket_list.json from json asset
     *
     * @return
     */
    public static OverrideBucketList getDefaultConfiguration() {
        Gson gson = new GsonBuilder().create();
        String rawOverrideMobileNewsfeedBucketsList = Util.readFileFromAssets("parse/default_override_bucket_list.json", TMGApplication.getInstance());
        OverrideBucketList overrideBucketList = gson.fromJson(rawOverrideMobileNewsfeedBucketsList, OverrideBucketList.class);
        return overrideBucketList;
    }


}
