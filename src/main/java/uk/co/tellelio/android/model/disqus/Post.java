/*
 * Holds one Disqus comment with its author, moderation flags and both raw and rendered text. It
 * can be passed between Android components either as a Serializable or as a Parcelable. On the
 * Parcelable path, writeToParcel writes the fields and Post(Parcel) reads them back in the same
 * fixed order.
 */
package uk.co.tellelio.android.model.disqus;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Post implements Serializable, Parcelable {

    private static final long serialVersionUID = 8637702978391425216L;

    private int points;
    private String forum;
    /**
     * parent is kept as a long while id is kept as a String.
     */
    private long parent;
    private boolean isApproved;
    private Author author;
    private boolean isDeleted;
    private String raw_message;
    private String createdAt;
    private String id;
    private String message;

    public Post() {

    }

    public Post(int points, String forum, long parent, boolean isApproved,
            Author author, boolean isDeleted, String raw_message,
            String createdAt, String id, String message) {
        super();

        this.points = points;
        this.forum = forum;
        this.parent = parent;
        this.isApproved = isApproved;
        this.author = author;
        this.isDeleted = isDeleted;
        this.raw_message = raw_message;
        this.createdAt = createdAt;
        this.id = id;
        this.message = message;
    }

    public int getPoints() {
        return points;
    }

    public String getForum() {
        return forum;
    }

    public long getParent() {
        return parent;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public Author getAuthor() {
        return author;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getRaw_message() {
        return raw_message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Android uses this static CREATOR to rebuild Post objects from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is a contract with Post(Parcel): reordering, adding or removing a write
        // without the matching read shifts every later field.
        out.writeInt(points);
        out.writeString(forum);
        out.writeLong(parent);
        // Flags are written as ints, 1 for true and 0 for false.
        out.writeInt(isApproved ? 1 : 0);
        // The author is written as a Serializable object, so it goes through Java serialization
        // inside the parcel.
        out.writeSerializable(author);
        out.writeInt(isDeleted ? 1 : 0);
        out.writeString(raw_message);
        out.writeString(createdAt);
        out.writeString(id);
        out.writeString(message);
    }

    public Post(Parcel in) {
        points = in.readInt();
        forum = in.readString();
        parent = in.readLong();
        // Any positive int reads back as true, which matches the 1 written for true.
        isApproved = in.readInt() > 0 ? true : false;
        // The cast restores the Author object written by writeSerializable.
        author = (Author)in.readSerializable();
        isDeleted = in.readInt() > 0 ? true : false;
        raw_message = in.readString();
        createdAt = in.readString();
        id = in.readString();
        message = in.readString();
    }


}
