/*
 * Top-level article parsed from a JSON "@graph" array, exposing the first graph node's values
 * through one-line delegating getters. Every getter goes through getGraph, so the graph list must
 * be present and non-empty before any call. Null handling follows whatever the matching Graph
 * getter does.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import uk.co.tellelio.android.nitro.model.Image;

public class NitroArticle {
    @SerializedName("@graph")
    private List<Graph> graph;

    /**
     * Reads element zero only; any further nodes in the array are ignored.
     */
    private Graph getGraph() {
        return graph.get(0);
    }

    public String getHeadline() {
        return getGraph().getHeadline();
    }

    public String getTmgId() {
        return getGraph().getTmgId();
    }

    public String getStandFirst() {
        return getGraph().getStandFirst();
    }

    public String getArticleBody() {
        return getGraph().getArticleBody();
    }

    public String getThumbnail() {
        return getGraph().getThumbnail();
    }

    public Date getPublishedDate() {
        return getGraph().getPublishedDate();
    }

    public String getPublicUrl() {
        return getGraph().getPublicUrl();
    }

    public String getAuthorName() {
        return getGraph().getAuthorName();
    }

    public String getAuthorJobTitle() {
        return getGraph().getAuthorJobTitle();
    }

    public String getAuthorLocation() {
        return getGraph().getAuthorLocation();
    }

    public List<Image> getImages() {
        return getGraph().getImages();
    }

    public String getOoyalaEmbedCode() {
        return getGraph().getOoyalaEmbedCode();
    }

    public String getVideoExternalCode() {
        return getGraph().getVideoExternalCode();
    }

    public String getType() {
        return getGraph().getType();
    }

    public boolean hasEmbeddedVideoArticle() {
        // Returns false when no embedded article block exists, a guard that getNitroVideoUrl
        // lacks, so check this before calling that method.
        EmbeddedArticleContainer embeddedArticleContainer = getGraph().getEmbeddedArticleContainer();

        return embeddedArticleContainer != null && embeddedArticleContainer.isVideoArticle();
    }

    public String getNitroVideoUrl() {
        // Needs a container with a non-empty list, so call it only after hasEmbeddedVideoArticle
        // returns true.
        return getGraph().getEmbeddedArticleContainer().getNitroVideoUrl();
    }
}
