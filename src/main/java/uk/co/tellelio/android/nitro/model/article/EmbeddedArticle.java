/*
 * Describes one embedded article by its type list and its video entries.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbeddedArticle {

    @SerializedName("@type")
    private List<String> type;

    private List<VideoEmbed> video;

    public String getVideoUrl() {
        // Reads only the first video's id, so a present list must hold at least one entry.
        return video == null ? null : video.get(0).getId();
    }

    public String getType() {
        // Prefers the second type when there are two or more, so ["Article","VideoArticle"] gives
        // "VideoArticle"; one entry gives that entry, and null or empty gives null.
        return (type != null) ? (!type.isEmpty()) ? type.size() >= 2 ? type.get(1) : type.get(0): null : null;
    }
}
