package uk.co.tellelio.corelib.contentapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ooyala video.
 *
 */
public class OoyalaVideo implements Parcelable {

    /**
     * Null until set or unparcelled; the no-argument constructor leaves every field null.
     */
    private List<Rendition> renditions;
    private String videoEmbeddedId;
    private String videoDuration;
    private String caption;
    private String copyright;
    private String altText;

    public OoyalaVideo() {
    }

    public OoyalaVideo(Parcel in) {
        // The list is created here, so after unparcelling renditions is never null. A null list
        // written out comes back empty.
        renditions = new ArrayList<>();
        // Rendition must be Parcelable and expose CREATOR; each element is rebuilt through it.
        in.readTypedList(renditions, Rendition.CREATOR);
        videoEmbeddedId = in.readString();
        videoDuration = in.readString();
        caption = in.readString();
        copyright = in.readString();
        altText = in.readString();
    }

    /** @return The video caption.*/
    public String getCaption() {
        return caption;
    }

    /** @param caption the video caption.*/
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** @return The embedded video id.*/
    public String getVideoEmbeddedId() {
        return videoEmbeddedId;
    }

    /** @param videoEmbeddedId The embedded video id.*/
    public void setVideoEmbeddedId(String videoEmbeddedId) {
        this.videoEmbeddedId = videoEmbeddedId;
    }

    /** @return The list of renditions of the video.*/
    public List<Rendition> getRenditions() {
        // Returns the stored list itself, so changes by the caller alter this video.
        return renditions;
    }

    /** @param renditions The list of renditions of the video.*/
    public void setRenditions(List<Rendition> renditions) {
        this.renditions = renditions;
    }

    /** @return The duration of the video.*/
    public String getVideoDuration() {
        return videoDuration;
    }

    /** @param videoDuration The duration of the video.*/
    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    /** @return The copyright message.*/
    public String getCopyright() {
        return copyright;
    }

    /** @param copyright The copyright message.*/
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Rendition is written through its own writeToParcel, so its format must match
        // Rendition.CREATOR.
        dest.writeTypedList(renditions);
        dest.writeString(videoEmbeddedId);
        dest.writeString(videoDuration);
        dest.writeString(caption);
        dest.writeString(copyright);
        dest.writeString(altText);
    }

    public static final Creator<OoyalaVideo> CREATOR = new Creator<OoyalaVideo>() {
        @Override
        public OoyalaVideo createFromParcel(Parcel source) {
            return new OoyalaVideo(source);
        }

        @Override
        public OoyalaVideo[] newArray(int size) {
            return new OoyalaVideo[size];
        }
    };
}
