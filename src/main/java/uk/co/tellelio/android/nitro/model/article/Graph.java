/*
 * Holds the fields of one article node and flattens its nested pieces into simple getters. Story
 * and video values come from the first list entry only. The author, image, video and type getters
 * tolerate absent data by returning null or an empty list. The story, thumbnail, date and url
 * getters need their parts to be present.
 */
package uk.co.tellelio.android.nitro.model.article;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.tellelio.android.nitro.model.Image;
import uk.co.tellelio.android.nitro.model.ImageContainer;
import uk.co.tellelio.android.nitro.model.Url;

public class Graph {
    private String headline;
    private String tmgId;
    private PublishedDate publishedDate;
    private Author author;
    private Thumbnail thumbnail;
    private Url url;
    private List<Story> story;
    @SerializedName("image")
    private ImageContainer imageContainer;
    @SerializedName("video")
    private List<Video> videos;
    @SerializedName("@type")
    private List<String> type;
    @SerializedName("embeddedArticle")
    private EmbeddedArticleContainer embeddedArticleContainer;

    public String getHeadline() {
        return headline;
    }

    public String getTmgId() {
        return tmgId;
    }

    public String getStandFirst() {
        return getStory().getStandfirst();
    }

    /**
     * Reads only the first story entry, and both the standfirst and body getters rely on it, so
     * the list must be non-null and non-empty.
     */
    private Story getStory() {
        return story.get(0);
    }

    public String getArticleBody() {
        return getStory().getBody();
    }

    public String getThumbnail() {
        return thumbnail.getUrl();
    }

    public Date getPublishedDate() {
        return  publishedDate.getDate();
    }

    public String getPublicUrl() {
        return  url.getId();
    }

    public String getAuthorName() {
        return (author == null) ? null : author.getAuthorName();
    }

    public String getAuthorJobTitle() {
        return (author == null) ? null : author.getAuthorJobTitle();
    }

    public String getAuthorLocation() {
        return (author == null) ? null : author.getAuthorLocation();
    }

    public List<Image> getImages() {
        // An absent image block yields an empty list rather than null, though the container's own
        // list may still be null.
        return (imageContainer != null) ? imageContainer.getImages() : Collections.<Image>emptyList();
    }

    public String getOoyalaEmbedCode() {
        // Reads only the first video; a null list gives null, and a present list must be
        // non-empty.
        return (videos != null) ? videos.get(0).getOoyalaEmbedCode() : null;
    }

    public String getVideoExternalCode() {
        return (videos != null) ? videos.get(0).getVideoExternalCode() : null;
    }

    public String getType() {
        // Uses the same rule as EmbeddedArticle.getType: the second entry when there are at least
        // two, otherwise the first, otherwise null.
        return (type != null) ? (!type.isEmpty()) ? type.size() >= 2 ? type.get(1) : type.get(0): null : null;
    }

    public EmbeddedArticleContainer getEmbeddedArticleContainer() {
        return embeddedArticleContainer;
    }
}
