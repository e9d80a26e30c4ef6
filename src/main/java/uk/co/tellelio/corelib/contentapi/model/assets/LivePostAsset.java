/*
 * Asset carrying a LivePost; Asset.CREATOR calls the parcel constructor once the "livepost" tag is
 * consumed, and the constructor reads the payload next.
 */
package uk.co.tellelio.corelib.contentapi.model.assets;

import android.os.Parcel;

import uk.co.tellelio.corelib.contentapi.model.LivePost;

public class LivePostAsset extends Asset<LivePost> {

    public LivePostAsset() {
    }

    public LivePostAsset(final String type, final Parcel source) {
        super(type);
        asset = source.readParcelable(LivePost.class.getClassLoader());
    }
}
