/*
 * Base for content assets that pair a type tag with one Parcelable payload and can be passed
 * through Android parcels. writeToParcel writes the tag and then the payload. The shared CREATOR
 * reads the tag back first and hands the rest of the parcel to the constructor of the subclass
 * that matches it, and that constructor reads the payload in the same order. The tags handled here
 * are the same strings the JSON AssetParser dispatches on.
 */
package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Asset<T extends Parcelable> implements Parcelable {

    /**
     * Type tag such as "image" or "video", and the key the CREATOR switches on when unparcelling.
     */
    protected String type;
    protected T asset;


    public Asset() {

    }

    public Asset(final String type) {
        this.type = type;
    }

    public T getAsset() {
        return asset;
    }

    public String getType() {
        return type;
    }

    public void setAsset(final T asset) {
        this.asset = asset;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The tag must come first, because createFromParcel reads it before anything else to pick
        // the subclass.
        dest.writeString(this.type);
        dest.writeParcelable(this.asset, 0);
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {

        @Override
        public Asset createFromParcel(final Parcel source) {
            // Stays null for a null or unrecognised tag, so callers of this creator can get null
            // back.
            Asset asset = null;

            String assetType = source.readString();
            if (assetType != null) {
                switch (assetType) {
                    case "image":
                        asset = new ImageAsset(assetType, source);
                        break;
                    case "text":
                        asset = new TextAsset(assetType, source);
                        break;
                    case "heading":
                        asset = new HeadingAsset(assetType, source);
                        break;
                    case "tweet":
                        asset = new TweetAsset(assetType, source);
                        break;
                    case "youtube":
                        asset = new YouTubeVideoAsset(assetType, source);
                        break;
                    case "particle":
                        asset = new ParticleAsset(assetType, source);
                        break;
                    case "video":
                        asset = new OoyalaVideoAsset(assetType, source);
                        break;
                    case "livepost":
                        asset = new LivePostAsset(assetType, source);
                        break;
                    default:
                        break;
                }
            }
            return asset;
        }

        @Override
        public Asset[] newArray(final int size) {
            return new Asset[size];
        }
    };
}
