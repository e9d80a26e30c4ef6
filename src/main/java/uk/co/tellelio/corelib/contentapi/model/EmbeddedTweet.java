/*
 * Holds a single numeric tweet id and lets Android carry it between components as a Parcelable.
 * writeToParcel writes the id as one long and the Parcel constructor reads that long back, so the
 * two must stay in step if fields are added.
 */
package uk.co.tellelio.corelib.contentapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmbeddedTweet implements Parcelable {

    private long id;

    public EmbeddedTweet() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    protected EmbeddedTweet(Parcel in) {
        this.id = in.readLong();
    }

    public static final Creator<EmbeddedTweet> CREATOR = new Creator<EmbeddedTweet>() {
        @Override
        public EmbeddedTweet createFromParcel(Parcel source) {
            return new EmbeddedTweet(source);
        }

        @Override
        public EmbeddedTweet[] newArray(int size) {
            return new EmbeddedTweet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }
}
