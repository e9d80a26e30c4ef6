/*
 * Graph node of a gallery article, filled by Gson from keys that match the field names.
 */
package uk.co.tellelio.android.nitro.model.gallery.article;

import java.util.List;

public class Graph
{
    private List<GalleryURI> gallery;

    private String tmgId;

    private Url url;

    private String channelName;

    public String getGalleryNitroURI()
    {
        return gallery.get(0).getId();
    }

    public String getTmgId() { return tmgId; }

    public String getUrl() { return url.getUrl(); }

    public String getChannelName() {
        return channelName;
    }
}
