/*
 * Wraps the image list that Gson reads from the "@list" key; the list stays null if that key is
 * absent.
 */
package uk.co.tellelio.android.nitro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageContainer {

	@SerializedName("@list")
    private List<Image> images;

    public List<Image> getImages() {
        return images;
    }
}
