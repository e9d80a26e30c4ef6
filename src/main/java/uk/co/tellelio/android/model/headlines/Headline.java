/*
 * Holds one item of a headline feed, which may be a story, review, cartoon, ad or other feed
 * entry, distinguished by its HeadlineType and its sub type. Items travel between Android
 * components as parcels, and the parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The static helpers work on whole feeds: getNewHeadlines compares an
 * old and a reloaded list to find stories added at the front, and getHeadlineById looks up a story
 * or cartoon. Equality rests on the id, the tag and the type, so the tag set by setTag separates
 * entries that share an id.
 */
package uk.co.tellelio.android.model.headlines;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import uk.co.tellelio.android.model.SubType;

public class Headline implements Serializable, Parcelable {
    private static final long serialVersionUID = 3370193674795302796L;

    private String tmgId;
    private String sectionName;
    private String summaryAbstract;
    private String summaryHeadline;
    private String thumbnailURL;
    private SubType subType;
    private long publishDate;
    private String publicUrl;
    private boolean read;
    private boolean isNew;
    /**
     * Defaults to HEADLINE, so an item built without setType counts as a story in isHeadline and
     * getNewHeadlines.
     */
    private HeadlineType type = HeadlineType.HEADLINE;
    private String tag;
    private int adPos;
    private String adMobSlot;

    public Headline() {
    }

    /**
     * The read and new flags are not in the parcel, so a restored item always has both false.
     */
    public Headline(Parcel in) {
        tmgId = in.readString();
        sectionName = in.readString();
        summaryAbstract = in.readString();
        summaryHeadline = in.readString();
        thumbnailURL = in.readString();
        subType = (SubType) in.readSerializable();
        publishDate = in.readLong();
        publicUrl = in.readString();
        tag = in.readString();
        type = (HeadlineType) in.readSerializable();
        adMobSlot = in.readString();
        adPos = in.readInt();
    }

    public Headline(String articleID) {
        tmgId = articleID;
    }

    /**
     * The tag is not copied, so the copy's tag stays null until setTag is called.
     */
    public Headline(Headline headline) {
        tmgId = headline.getTmgId();
        sectionName = headline.sectionName;
        summaryAbstract = headline.summaryAbstract;
        summaryHeadline = headline.summaryHeadline;
        thumbnailURL = headline.thumbnailURL;
        subType = headline.subType;
        publishDate = headline.publishDate;
        publicUrl = headline.publicUrl;
        read = headline.read;
        isNew = headline.isNew;
        type = headline.type;
        adMobSlot = headline.adMobSlot;
        adPos = headline.adPos;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isNew() {
        // An item stops being reported as new once it is marked read, whatever the new flag holds.
        return isNew && !isRead();
    }

    public void setNew(boolean aNew) {
        isNew = aNew;

    }

    public String getTmgId() {
        return tmgId;
    }

    public void setTmgId(String tmgId) {
        this.tmgId = tmgId;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSummaryAbstract() {
        return summaryAbstract;
    }

    public String getSummaryHeadline() {
        return summaryHeadline;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public SubType getSubType() {
        return subType;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSummaryAbstract(String summaryAbstract) {
        this.summaryAbstract = summaryAbstract;
    }

    public int getAdPos() {
        return adPos;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public String getAdMobSlot() {
        return adMobSlot;
    }

    public void setAdMobSlot(String adMobSlot) {
        this.adMobSlot = adMobSlot;
    }

    public boolean isSlideshow() {
        // Both checks must pass: a null or empty thumbnail URL gives false even for a slideshow
        // sub type.
        return !TextUtils.isEmpty(getThumbnailURL()) && SubType.TMGLSLIDESHOW.equals(subType);
    }

    public boolean isVideoStory() {
        return !TextUtils.isEmpty(getThumbnailURL()) && SubType.TMGLVIDEO.equals(subType);
    }

    /**
     * Filters in place through the iterator, and relies on isHeadline, so a subclass override
     * decides which of its items are kept.
     */
    private static void removeNonHeadlineItems(List<Headline> list) {
        Iterator<Headline> iterator = list.iterator();
        while(iterator.hasNext()) {
            Headline headline = iterator.next();
            if (!headline.isHeadline()) {
                iterator.remove();
            }
        }

    }

    /**
     * Get a sub list of new headlines
     *
     * @param oldHeadlines  list One, the old list of stories
     * @param newHeadlines list Two, the newly loaded list of stories
     * @return new list with any stories on 'newHeadlines' which arent on 'oldHeadlines'
     */
    public static List<Headline> getNewHeadlines(List<Headline> oldHeadlines,
                                                 List<Headline> newHeadlines) {
        // Filtering works on copies so the caller's lists keep their non-headline items.
        List<Headline> oldHeadlinesDupe = new ArrayList<>(oldHeadlines);
        List<Headline> newHeadlinesDupe = new ArrayList<>(newHeadlines);

        removeNonHeadlineItems(oldHeadlinesDupe);
        removeNonHeadlineItems(newHeadlinesDupe);
        List<Headline> newStories = new ArrayList<>();

        // Starts at the old list's last index, or -1 when the old list is empty; -1 skips the
        // matching below and returns every new story.
        int oldHeadlineIndex = oldHeadlinesDupe.size() - 1;
        if (newHeadlinesDupe.size() > 0) {
            // Get last new item
            Headline lastNewHeadline = newHeadlinesDupe.get(newHeadlinesDupe.size() - 1);

            // Get where the last new item is on the old list
            for (; oldHeadlineIndex >= 0; oldHeadlineIndex--) { // iterate from end of old list
                // If the last new id is not found, the index runs down to -1, the comparison loop
                // is skipped and all new stories are returned.
                Headline lastOldHeadline = oldHeadlinesDupe.get(oldHeadlineIndex);
                if (lastOldHeadline.getTmgId().equals(lastNewHeadline.getTmgId())) {
                    break;
                }
            }

            // Check new headlines follow old ones
            int newHeadlineIndex = newHeadlinesDupe.size() - 1;
            // Example: old [C, D], new [A, B, C, D]. D matches at old index 1; D and D, then C and
            // C agree, leaving old index -1 and new index 1.
            for (; oldHeadlineIndex >= 0 && newHeadlineIndex >= 0; oldHeadlineIndex--, newHeadlineIndex--) {
                // walk both lists backwards from the matched position
                Headline oldHeadline = oldHeadlinesDupe.get(oldHeadlineIndex);
                Headline newHeadline = newHeadlinesDupe.get(newHeadlineIndex);
                if (!oldHeadline.getTmgId().equals(newHeadline.getTmgId())) {
                    // Any mismatch means the old list is not the tail of the new one, and an empty
                    // list is returned.
                    return newStories;
                }
            }

            // At the end of old list, if we still have new item, add those to new list.
            if (oldHeadlineIndex == -1 && newHeadlineIndex >= 0) {
                // Items are taken from the back, so the result reverses the new list's order:
                // continuing the example, B is added before A, giving [B, A].
                for (; newHeadlineIndex >= 0; newHeadlineIndex--) {
                    newStories.add(newHeadlinesDupe.get(newHeadlineIndex));
                }
            }

        }

        return newStories;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Headline that = (Headline) obj;
        // Two entries for the same story with different tags are unequal, which lets one story
        // appear more than once in a collection.
        return tmgId.equals(that.tmgId) && tag.equals(that.tag) && type == that.type;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items hash alike.
        int result = tmgId.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the parcel constructor's read order, or fields would be read
        // into the wrong members.
        out.writeString(tmgId);
        out.writeString(sectionName);
        out.writeString(summaryAbstract);
        out.writeString(summaryHeadline);
        out.writeString(thumbnailURL);
        out.writeSerializable(subType);
        out.writeLong(publishDate);
        out.writeString(publicUrl);
        out.writeString(tag);
        out.writeSerializable(type);
        out.writeString(adMobSlot);
        out.writeInt(adPos);
    }

    public static final Parcelable.Creator<Headline> CREATOR = new Parcelable.Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel in) {
            return new Headline(in);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };

    public boolean isReview() {
        return type == HeadlineType.REVIEW_HEADLINE;
    }

    public boolean isHeadline() {
        return type == HeadlineType.HEADLINE;
    }

    public boolean isInterstitialAd() {
        return type == HeadlineType.INTERSTITIAL_ADD;
    }

    public boolean isIndexPageAd() {
        return type == HeadlineType.INDEX_PAGE_AD;
    }

    public void setType(HeadlineType type) {
        this.type = type;
    }

    public void setTag() {
        // Each call replaces the tag with a fresh random UUID, which changes both equals and
        // hashCode for this item.
        tag = UUID.randomUUID().toString();
    }

    public String getTag() {
        return tag;
    }

    public boolean shouldBeDisplayedInPager() {
        // Plain headlines and interstitial ads pass; slideshows, reviews, add-to-my-stories
        // entries, index page ads and cartoons are kept out of the pager.
        return !isSlideshow() && !isReview() && !isAddToMyStories() &&
                !isIndexPageAd() && !isCartoon();
    }

    public boolean isAddToMyStories() {
        return type == HeadlineType.ADD_TO_MY_STORIES;
    }

    public static Headline getHeadlineById(List<Headline> stories, String headlineID) {
        // Returns the first match in list order, looks only at stories and cartoons, and returns
        // null when none has the id.
        for (Headline headline : stories) {
            if ((headline.isHeadline() || headline.isCartoon()) &&
                    headline.getTmgId().equals(headlineID)) {
                return headline;
            }
        }

        return null;
    }

    public boolean isMattCartoon() {
        return type == HeadlineType.MATT_CARTOON;
    }

    public boolean isAlexCartoon() {
        return type == HeadlineType.ALEX_CARTOON;
    }

    public boolean isCartoon() {
        return isMattCartoon() || isAlexCartoon();
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setSummaryHeadline(String summaryHeadline) {
        this.summaryHeadline = summaryHeadline;
    }

}
