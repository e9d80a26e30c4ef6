/*
 * Graph node of a gallery response; the JSON "image" object becomes an ImageContainer, and its
 * getImages result is passed straight through.
 */
package uk.co.tellelio.android.nitro.model.gallery.gallery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.co.tellelio.android.nitro.model.Image;
import uk.co.tellelio.android.nitro.model.ImageContainer;

public class Graph
{
    @SerializedName("image")
    private ImageContainer imageContainer;

    public List<Image> getImages()
    {
        return imageContainer.getImages();
    }
}
