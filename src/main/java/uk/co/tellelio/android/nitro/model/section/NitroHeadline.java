/*
 * Maps one headline entry of a section listing onto differently named fields, and decides from its
 * access flag and type list whether to show it. Identity is the article id alone.
 */
package uk.co.tellelio.android.nitro.model.section;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class NitroHeadline {
    @SerializedName("headline")
    private String summary;
    @SerializedName("tmgId")
    private String articleId;
    private Url url;
    private String standfirst;
    private Author author;
    private Thumbnail thumbnail;
    private PublishedDate publishedDate;
    @SerializedName("@type")
    private List<String> type;
    @SerializedName("channelName")
    private String sectionName;
    private boolean accessible;

    public String getSummary() {
        return summary;
    }

    public String getArticleId() {
        return articleId;
    }

    public Url getUrl() {
        return url;
    }

    public String getStandfirst() {
        return standfirst;
    }

    public Author getAuthor() {
        return author;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public Date getPublishedDate() {
        return publishedDate.getDate();
    }

    public String getType() {
        return type != null && !type.isEmpty() && type.size() == 2? type.get(1) : null;
    }

    public String getSectionName() {
        return sectionName;
    }

    /**
     * A missing accessible key leaves the flag false, so such headlines are never rendered.
     */
    public boolean shouldBeRendered() {
        return accessible && getType() != null;
    }

    /**
     * Two headlines with the same articleId are equal whatever else differs, and hashCode matches;
     * articleId must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NitroHeadline that = (NitroHeadline) o;

        return articleId.equals(that.articleId);

    }

    @Override
    public int hashCode() {
        return articleId.hashCode();
    }
}
