/*
 * Unwraps a gallery response: getImages returns the images of the first "@graph" node and throws
 * if that array is empty or absent.
 */
package uk.co.tellelio.android.nitro.model.gallery.gallery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.co.tellelio.android.nitro.model.Image;

public class Gallery
{
    @SerializedName("@graph")
    private List<Graph> graph;

    public List<Image> getImages()
    {
        return graph.get(0).getImages();
    }
}
