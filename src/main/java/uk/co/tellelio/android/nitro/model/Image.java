/*
 * Holds an image's text and address, and picks which caption text to show.
 */
package uk.co.tellelio.android.nitro.model;

public class Image {
    private String caption;
    private String copyright;
    private String description;
    private String imageCaption;
    private Url url;

    public String getCaption() {
        // Falls back in the order imageCaption, caption, description, so with only description set
        // the description is returned.
        return ((imageCaption != null) ? imageCaption : (caption != null) ? caption : description);
    }

    public String getUrl() {
        return url.getId();
    }

    public String getCopyright() {
        return (copyright != null) ? copyright.trim() : null;
    }
}
