package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one id string, filled from the "videoEmbedId" JSON field by
 * YouTubeAssetParser.
 */
public class YouTubeVideo implements Parcelable {

    private String youTubeId;

    public YouTubeVideo() {
    }

    /**
     * Reads the single string that writeToParcel writes. If fields are added, both sides must keep
     * the same order.
     */
    public YouTubeVideo(final Parcel source) {
        youTubeId = source.readString();
    }

    public String getYouTubeId() {
        return youTubeId;
    }

    public void setYouTubeId(final String youTubeId) {
        this.youTubeId = youTubeId;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link
     *              android.os.Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.youTubeId);
    }

    /**
     * Parcel.readParcelable finds this field by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<YouTubeVideo> CREATOR = new Parcelable
            .Creator<YouTubeVideo>() {
        public YouTubeVideo createFromParcel(final Parcel source) {
            return new YouTubeVideo(source);
        }

        public YouTubeVideo[] newArray(final int size) {
            return new YouTubeVideo[size];
        }
    };


}
