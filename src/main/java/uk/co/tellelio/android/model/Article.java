/*
 * Models one article, filled either by Gson from JSON (the SerializedName keys) or by the setters
 * and add methods, and passed between Android components as a Parcel. The subType field drives the
 * isLiveArticle, isSlideshow, isStory and isVideoStory checks, and isSlideshow in turn decides
 * which image list getImages returns. The main image list supplies the thumbnail, and one lazily
 * created Video object holds both the Ooyala embed code and the YouTube id.
 */
package uk.co.tellelio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Article holds an article by fetched by an API call. This Article must contain an tmgId which
 * identifies a unique article
 */
public class Article implements Serializable, Parcelable {

    /**
     * Java serialization checks this value when reading, so a stream written with a different
     * value fails to deserialize.
     */
    private static final long serialVersionUID = 7014965927046046984L;

    protected String sectionName;
    protected String tmgId;
    private String contentType;
    protected SubType subType;

    private String summaryHeadline;
    private String articleAbstract;
    private String bodyText;
    private String authorName;
    private String authorJobTitle;
    private String authorLocation;
    private String headline;

    /**
     * Gson reads the JSON key publicUrl into this differently cased field.
     */
    @SerializedName("publicUrl")
    private String publicURL;

    private Date publishDate;

    @SerializedName("mainImages")
    private List<Image> mainImages;

    /**
     * The JSON key is slideshowImages, all lower case, while the field uses a capital S.
     */
    @SerializedName("slideshowImages")
    protected List<Image> slideShowImages;

    private Video video;

    private List<Section> relatedSections;

    private boolean read;
    private boolean hasPlaybuzzEmbed;
    private String nitroVideoUrl;

    public void setHasPlaybuzzEmbed(boolean hasPlaybuzzEmbed) {
        this.hasPlaybuzzEmbed = hasPlaybuzzEmbed;
    }

    public boolean isHasPlaybuzzEmbed() {
        return this.hasPlaybuzzEmbed;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getArticleAbstract() {
        return articleAbstract;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getHeadline() {
        return headline;
    }

    public List<Image> getMainImages() {
        return mainImages;
    }

    public String getPublicURL() {
        return publicURL;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public List<Section> getRelatedSections() {
        return relatedSections;
    }

    public List<Image> getSlideShowImages() {
        return slideShowImages;
    }

    public SubType getSubType() {
        return subType;
    }

    public String getSummaryHeadline() {
        return summaryHeadline;
    }

    public String getSectionName() {
        return sectionName;
    }

    /**
     * Returns the first source of the first main image. Any exception on that path, such as a null
     * or empty sources list, is caught, so the result is null rather than an error.
     */
    public String getThumbnailURL() {
        if (hasThumbnail()) {
            try {
                return getMainImages().get(0).getSources().get(0).getSource();
            } catch (Exception ignore) { }
        }

        return null;
    }

    /**
     * Unlike getThumbnailURL, this returns the Image itself and does not look at its sources.
     */
    public Image getThumbnailImage() {
        if (hasThumbnail()) {
            return getMainImages().get(0);
        }
        return null;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * A null list and an empty list both count as having no thumbnail.
     */
    public boolean hasThumbnail() {
        return getMainImages() != null && getMainImages().size() > 0;
    }

    /**
     * Never returns null, but the empty fallback is immutable, so callers must not add to it. A
     * TMGLSLIDESHOW article with no slideshow images is not a slideshow, so it gets its main
     * images here.
     */
    public List<Image> getImages() {
        List<Image> result = isSlideshow() ? slideShowImages : mainImages;
        if (result == null) {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * Returns the first main image whose first source URL contains refId as a substring, or null
     * if none does. mainImages must be non-null, and each image must have at least one source.
     */
    public Image getMainImageByRefId(String refId) {
        Image result = null;

        for (Image image : mainImages) {
            if (image.getSources().get(0).getSource().contains(refId)) {
                result = image;
                break;
            }
        }
        return result;
    }

    public boolean isLiveArticle() {
        return SubType.LIVEARTICLE.equals(subType);
    }

    /**
     * Both the subtype and a non-empty slideshow list are required, so setSlideShow alone does not
     * make this true.
     */
    public boolean isSlideshow() {
        return SubType.TMGLSLIDESHOW.equals(subType) && (slideShowImages != null && slideShowImages.size() > 0);
    }

    /**
     * A live article also counts as a story.
     */
    public boolean isStory() {
        return isLiveArticle() || SubType.TMGLSTORY.equals(subType);
    }

    public boolean isVideoStory() {
        return SubType.TMGLVIDEO.equals(subType);
    }

    @Override
    public String toString() {
        return "Article [" + "tmgId=" + tmgId + ", contentType=" + contentType + ", subType=" + subType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Article(Parcel) field for field, or every
     * value after a mismatch is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(tmgId);
        out.writeString(contentType);
        out.writeSerializable(subType);
        out.writeString(summaryHeadline);
        out.writeString(articleAbstract);
        out.writeString(bodyText);
        out.writeString(authorName);
        out.writeString(authorJobTitle);
        out.writeString(authorLocation);
        out.writeString(headline);
        out.writeString(publicURL);
        out.writeSerializable(publishDate);
        out.writeList(mainImages);
        out.writeList(slideShowImages);
        out.writeSerializable(video);
        out.writeList(relatedSections);
        // The booleans are boxed and written as values so the constructor can read them back with
        // readValue and a Boolean cast.
        out.writeValue(Boolean.valueOf(read));
        out.writeValue(Boolean.valueOf(hasPlaybuzzEmbed));
        out.writeString(nitroVideoUrl);
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {

        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Rebuilds an article from a Parcel in exactly the order writeToParcel used.
     */
    public Article(Parcel in) {
        tmgId = in.readString();
        contentType = in.readString();
        subType = (SubType) in.readSerializable();
        summaryHeadline = in.readString();
        articleAbstract = in.readString();
        bodyText = in.readString();
        authorName = in.readString();
        authorJobTitle = in.readString();
        authorLocation = in.readString();
        headline = in.readString();
        publicURL = in.readString();
        publishDate = (Date) in.readSerializable();

        // readList fills an existing list, so each list is created before it is read.
        mainImages = new ArrayList<Image>();
        in.readList(mainImages, Image.class.getClassLoader());

        slideShowImages = new ArrayList<Image>();
        in.readList(slideShowImages, Image.class.getClassLoader());

        video = (Video) in.readSerializable();

        relatedSections = new ArrayList<Section>();
        in.readList(relatedSections, Section.class.getClassLoader());

        // The cast unboxes the stored Boolean back into the primitive field.
        read = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasPlaybuzzEmbed = (Boolean) in.readValue(Boolean.class.getClassLoader());

        nitroVideoUrl = in.readString();
    }

    public Article(String tmgId) {
        this.tmgId = tmgId;
    }

    public Article() { }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setArticleAbstract(String articleAbstract) {
        this.articleAbstract = articleAbstract;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }


    public void setSummaryHeadline(String summaryHeadline) {
        this.summaryHeadline = summaryHeadline;
    }

    /**
     * Creates the main image list on first use and appends an Image holding a single source built
     * from the url.
     */
    public void addImage(String url, String caption, String credit) {
        if (mainImages == null) {
            mainImages = new ArrayList<Image>();
        }
        mainImages.add(new Image(url, caption, credit));
    }

    public String getTmgId() {
        return tmgId;
    }

    /**
     * The Ooyala setter and the YouTube setter share one Video object, so setting one keeps any
     * value the other already set.
     */
    public void setOoyalaVideo(String ooyalaEmbedCode) {
        if (video == null) {
            video = new Video();
        }
        video.setEmbedCode(ooyalaEmbedCode);
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        if (video == null) {
            video = new Video();
        }
        video.setYoutubeVideoId(youtubeVideoId);
    }

    public boolean hasOoyalaVideo() {
        return video != null && video.getEmbedCode() != null;

    }

    /**
     * Creates the slideshow list on first use. The subtype is left alone, so setSlideShow is also
     * needed for isSlideshow to be true.
     */
    public void addSlideShowImage(String url, String caption, String credit) {
        if (slideShowImages == null) {
            slideShowImages = new ArrayList<Image>();
        }
        slideShowImages.add(new Image(url, caption, credit));

    }

    public void setSlideShow() {
        this.subType = SubType.TMGLSLIDESHOW;

    }

    public void setSectionName(final String label) {
        this.sectionName = label;
    }

    public void setAuthorLocation(final String authorLocation) {
        this.authorLocation = authorLocation;
    }

    public String getAuthorLocation() {
        return authorLocation;
    }

    public void setAuthorJobTitle(final String authorJobTitle) {
        this.authorJobTitle = authorJobTitle;
    }

    public String getAuthorJobTitle() {
        return authorJobTitle;
    }

    /**
     * True for any non-null URL, an empty string included.
     */
    public boolean hasEmbeddedVideoArticle() {
        return getNitroVideoUrl() != null ? true : false;
    }

    public String getNitroVideoUrl() {
        return nitroVideoUrl;
    }

    public void setNitroVideoUrl(String nitroVideoUrl) {
        this.nitroVideoUrl = nitroVideoUrl;
    }

    public boolean hasYoutubeVideo() {
        return this.video != null && video.hasYoutubeVideo();
    }

    /**
     * video must be non-null here; hasYoutubeVideo checks that first.
     */
    public String getYoutubeVideoId() {
        return this.video.getYoutubeVideoId();
    }

}
