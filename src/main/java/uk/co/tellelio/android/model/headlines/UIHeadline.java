/*
 * Extends Headline with the fields a my-stories list screen needs: its own section name and id, a
 * channel name and a Type that marks rows as sub heading labels, more-stories buttons or index
 * page ads. The section name accessors and the isHeadline and isIndexPageAd checks are overridden
 * to use these fields instead of the base ones. Parcelling writes and reads the base fields first,
 * then the four added ones in the same order.
 */
package uk.co.tellelio.android.model.headlines;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Decorator for UI. Can be used to carry information about 'sub heading label'
 */
public class UIHeadline extends Headline {
    private String myStoriesSectionName;
    private String myStoriesSectionId;
    private Type myStoriesType;
    private String channelName;

    /**
     * The my-stories fields start null, so a wrapped story counts as a headline and not as a
     * label, button or ad.
     */
    public UIHeadline(Headline headline) {
        super(headline);
    }

    public UIHeadline(String myStoriesSectionName, String myStoriesSectionId, Type type, String channelName) {
        this.myStoriesSectionName = myStoriesSectionName;
        this.myStoriesSectionId = myStoriesSectionId;
        this.myStoriesType = type;
        this.channelName = channelName;
    }

    public String getSectionId() {
        return myStoriesSectionId;
    }

    public void setSectionId(String sectionId) {
        this.myStoriesSectionId = sectionId;
    }

    /**
     * Returns this class's own field, so a section name copied from the wrapped Headline is hidden
     * until setSectionName is called.
     */
    @Override
    public String getSectionName() {
        return myStoriesSectionName;
    }

    @Override
    public void setSectionName(String sectionName) {
        this.myStoriesSectionName = sectionName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMyStoriesType(Type myStoriesType) {
        this.myStoriesType = myStoriesType;
    }

    public boolean isSubHeadingLabel() {
        return myStoriesType == Type.SUBHEADING_LABEL;
    }

    public boolean isMoreStoriesButton() {
        return myStoriesType == Type.MORE_STORIES_BUTTON;
    }

    @Override
    public boolean isHeadline() {
        // Ignores the base type, so any wrapped item, including a review or cartoon, counts as a
        // headline unless myStoriesType marks it otherwise.
        return !isSubHeadingLabel() && !isMoreStoriesButton() && !isIndexPageAd();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every non-static, non-transient field, including those declared in Headline, so
        // the read flag and tag also affect equality.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, false);
    }

    @Override
    public boolean shouldBeDisplayedInPager() {
        return !isSubHeadingLabel() && !isMoreStoriesButton() && !isIndexPageAd() &&
                super.shouldBeDisplayedInPager();
    }

    @Override
    public boolean isIndexPageAd() {
        // Looks only at myStoriesType; a base type of INDEX_PAGE_AD is not seen here.
        return myStoriesType == Type.INDEX_PAGE_AD;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields come first so the parcel constructor can call super before reading the
        // four added fields.
        super.writeToParcel(out, flags);

        out.writeString(myStoriesSectionName);
        out.writeString(myStoriesSectionId);
        out.writeSerializable(myStoriesType);
        out.writeString(channelName);
    }

    public static final Parcelable.Creator<UIHeadline> CREATOR = new Parcelable.Creator<UIHeadline>() {
        @Override
        public UIHeadline createFromParcel(Parcel in) {
            return new UIHeadline(in);
        }

        @Override
        public UIHeadline[] newArray(int size) {
            return new UIHeadline[size];
        }
    };

    public UIHeadline(Parcel in) {
        super(in);
        myStoriesSectionName = in.readString();
        myStoriesSectionId = in.readString();
        myStoriesType = (Type) in.readSerializable();
        channelName = in.readString();
    }

    public enum Type {
        HEADLINE,
        SUBHEADING_LABEL,
        MORE_STORIES_BUTTON,
        INDEX_PAGE_AD
    }

}
