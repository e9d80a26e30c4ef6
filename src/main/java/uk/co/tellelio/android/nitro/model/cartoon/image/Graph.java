/*
 * Holds one cartoon image node and returns what its url object gives, so url must be non-null.
 */
package uk.co.tellelio.android.nitro.model.cartoon.image;

public class Graph {
    private Url url;

    public String getImageUrl() {
        return url.getImageUrl();
    }
}
