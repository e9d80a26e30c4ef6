/*
 * Asset carrying an OoyalaVideo; Asset.CREATOR calls its parcel constructor for the "video" tag,
 * and the constructor then reads the parcelled payload.
 */
package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;

import uk.co.tellelio.corelib.contentapi.model.OoyalaVideo;

public class OoyalaVideoAsset extends Asset<OoyalaVideo> {

    public OoyalaVideoAsset() {
    }

    public OoyalaVideoAsset(final String type, final Parcel source) {
        super(type);
        asset = source.readParcelable(OoyalaVideo.class.getClassLoader());
    }
}
