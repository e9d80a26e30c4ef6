/*
 * Parcelable snapshot of a pagination indicator: the current position and one fade level per page.
 * writeToParcel writes both values, and the private constructor reads them back, which lets the
 * indicator state be saved and restored.
 */
package uk.co.tellelio.android.stream.ui.pagination;

import android.os.Parcel;
import android.os.Parcelable;

final class IndicatorState implements Parcelable {

    public static final Parcelable.Creator<IndicatorState> CREATOR =
            new Parcelable.Creator<IndicatorState>() {
                @Override
                public IndicatorState createFromParcel(Parcel source) {
                    return new IndicatorState(source);
                }

                @Override
                public IndicatorState[] newArray(int size) {
                    return new IndicatorState[size];
                }
            };
    int currentPosition;
    int[] indicatorFadeLevel;

    IndicatorState(int currentPosition, int[] indicatorFadeLevel) {
        this.currentPosition = currentPosition;
        this.indicatorFadeLevel = indicatorFadeLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the private constructor: first the
        // int, then the array.
        dest.writeInt(this.currentPosition);
        dest.writeIntArray(this.indicatorFadeLevel);
    }

    private IndicatorState(Parcel in) {
        this.currentPosition = in.readInt();
        // createIntArray reads back the length-prefixed array that writeIntArray stored, so the
        // restored array keeps the saved page count.
        this.indicatorFadeLevel = in.createIntArray();
    }
}
