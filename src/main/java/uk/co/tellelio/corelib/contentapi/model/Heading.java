/*
 * Heading with an integer level and a text that Android can pass between components as a
 * Parcelable. writeToParcel writes the level and then the text, and the Parcel constructor reads
 * them back in that same order; changing the fields on one side only would misread the data.
 */
package uk.co.tellelio.corelib.contentapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Heading implements Parcelable {

    private int level;
    private String text;

    public Heading() {
    }

    protected Heading(Parcel in) {
        this.level = in.readInt();
        // Parcel keeps null strings, so a heading with no text unparcels with null text.
        this.text = in.readString();
    }

    public static final Creator<Heading> CREATOR = new Creator<Heading>() {
        @Override
        public Heading createFromParcel(Parcel source) {
            return new Heading(source);
        }

        @Override
        public Heading[] newArray(int size) {
            return new Heading[size];
        }
    };

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.text);
    }
}
