/*
 * Holds one image as a caption, a producer (the credit) and a list of source URLs, which Gson
 * fills from the JSON key imageReferences. The Parcel form carries only caption, producer and
 * sources, so cachedImagePath and tag are not carried across a Parcel. isImagePathEqualTo compares
 * the first source with a given path.
 */
package uk.co.tellelio.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Image class sets up Image object and sources for the object. As there can be multiple images for
 * one image reference we are wrapping this in a list to store on the article object
 */
public class Image implements Serializable, Parcelable {

    private static final long serialVersionUID = 8093204140121804222L;

    protected String caption;
    private String producer;
    @SerializedName("imageReferences")
    protected List<ImageSource> sources;

    private String cachedImagePath;
    private long tag;

    public String getCachedImagePath() {
        return cachedImagePath;
    }

    public String getCaption() {
        return caption;
    }

    public String getProducer() {
        return producer;
    }

    public List<ImageSource> getSources() {
        return sources;
    }

    /**
     * Each call stores a new random 64-bit value taken from the high bits of a random UUID. Until
     * the first call, tag is 0.
     */
    public void setTag() {
        this.tag = UUID.randomUUID().getMostSignificantBits();
    }

    public long getTag() {
        return this.tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(caption);
        out.writeString(producer);
        out.writeList(sources);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image(Parcel in) {
        caption = in.readString();
        producer = in.readString();

        sources = new ArrayList<ImageSource>();
        in.readList(sources, ImageSource.class.getClassLoader());

    }

    public Image() { }

    /**
     * The credit is stored as producer, and url becomes the only entry in the sources list.
     */
    public Image(String url, String caption, String credit) {

        this.caption = caption;
        this.producer = credit;
        this.sources = new ArrayList<ImageSource>();
        this.sources.add(new ImageSource(url));

    }


    /**
     * Returns false when either string is empty, has no dot, or has its last dot at index 0.
     */
    public boolean isImagePathEqualTo(String path) {

        // This read comes before the guards, so sources must hold at least one entry even when
        // path is empty.
        String imageSource = sources.get(0).getSource();

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(imageSource) || !path.contains(".") || !imageSource
                .contains(".")) {
            return false;
        }
        int pathIndex = path.lastIndexOf(".");
        int sourceIndex = imageSource.lastIndexOf(".");

        if (pathIndex <= 0 || sourceIndex <= 0) {
            return false;
        }
        else {
            String subPath = path.substring(0, pathIndex - 1);
            String subSource = imageSource.substring(0, sourceIndex - 1);

            return subPath.equals(subSource);
        }

    }
}
