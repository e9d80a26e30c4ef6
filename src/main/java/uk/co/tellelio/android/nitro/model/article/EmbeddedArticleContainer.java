/*
 * Wraps the "@list" of embedded articles and answers questions about its first entry only: whether
 * it is a video article, and its video address.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbeddedArticleContainer {

    @SerializedName("@list")
    private List<EmbeddedArticle> embeddedArticles;

    private EmbeddedArticle getEmbeddedArticle() {
        return (embeddedArticles != null && !embeddedArticles.isEmpty()) ? embeddedArticles.get(0) : null;
    }

    public boolean isVideoArticle() {
        // A null or empty list counts as not a video; otherwise the first entry's chosen type must
        // equal "VideoArticle" exactly.
        return (getEmbeddedArticle() == null) ? false : "VideoArticle".equals(getEmbeddedArticle().getType());
    }

    public String getNitroVideoUrl() {
        // Has no null guard, unlike isVideoArticle, so the list must be non-empty.
        return getEmbeddedArticle().getVideoUrl();
    }
}
