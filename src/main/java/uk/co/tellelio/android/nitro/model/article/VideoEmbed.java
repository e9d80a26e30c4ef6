/*
 * Holds an embedded video's address from the "@id" key; EmbeddedArticle returns it as the video
 * URL.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

public class VideoEmbed {

    @SerializedName("@id")
    private String id;

    public String getId() {
        return id;
    }
}
