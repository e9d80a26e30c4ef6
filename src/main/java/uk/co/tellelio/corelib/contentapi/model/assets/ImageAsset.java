/*
 * Asset carrying an Image; its parcel constructor reads the payload that Asset.writeToParcel wrote
 * after the type tag.
 */
package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;

import uk.co.tellelio.corelib.contentapi.model.Image;

public class ImageAsset extends Asset<Image> {

    public ImageAsset() {
    }

    public ImageAsset(final String type, final Parcel source) {
        super(type);
        asset = source.readParcelable(Image.class.getClassLoader());
    }
}
