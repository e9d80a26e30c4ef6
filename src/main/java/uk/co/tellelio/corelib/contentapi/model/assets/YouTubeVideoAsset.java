/*
 * Asset carrying a YouTubeVideo; Asset.CREATOR calls the parcel constructor for the "youtube" tag,
 * and it reads the payload that follows the tag.
 */
package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;

import uk.co.tellelio.corelib.contentapi.model.OoyalaVideo;

public class YouTubeVideoAsset extends Asset<YouTubeVideo> {

    public YouTubeVideoAsset() {

    }

    public YouTubeVideoAsset(final String type, final Parcel source) {
        super(type);
        asset = source.readParcelable(OoyalaVideo.class.getClassLoader());
    }
}
