/*
 * Holds the raw cartoon headline list under "@list" before Graph filters out invalid entries; it
 * is null if the key was absent.
 */
package uk.co.tellelio.android.nitro.model.cartoon.section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contains {
    @SerializedName("@list")
    private List<CartoonHeadline> cartoonHeadlines;

    public List<CartoonHeadline> getCartoonHeadlines() {
        return cartoonHeadlines;
    }
}
