/*
 * Post time carried across Android components as a Parcelable, stored in the parcel as
 * milliseconds since the epoch.
 */
package uk.co.tellelio.corelib.contentapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class LivePost implements Parcelable {

    private Date time;

    public LivePost() {
    }

    private LivePost(Parcel in) {
        // A parcelled value is always read into a new Date, so time is never null after
        // unparcelling.
        time = new Date(in.readLong());
    }

    public static final Creator<LivePost> CREATOR = new Creator<LivePost>() {
        @Override
        public LivePost createFromParcel(Parcel source) {
            return new LivePost(source);
        }

        @Override
        public LivePost[] newArray(int size) {
            return new LivePost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null time is written as 0, so it comes back as a Date at the epoch rather than as
        // null.
        dest.writeLong(time != null ? time.getTime() : 0);
    }

}
