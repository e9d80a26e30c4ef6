/*
 * Describes one article in the reader's sequence, built either from a notification headline and
 * url or from a stream preview with its section, and passed between Android components as a
 * Parcelable. Every field is fixed at construction except position. Position marks where the
 * article sits in a run: 0 single, 1 first, 2 middle, 3 last. hasNext and hasPrevious read it, and
 * package-private setters change it. Equality and hashing use only the url and section uid.
 */
package uk.co.tellelio.android.app.content.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import uk.co.tellelio.corelib.contentapi.model.Preview;

public final class ArticleInfo implements Parcelable
{
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in writeToParcel's
     * order.
     */
    public static final Parcelable.Creator<ArticleInfo> CREATOR = new Parcelable.Creator<ArticleInfo>()
    {
        @Override
        public ArticleInfo createFromParcel(final Parcel source)
        {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(final int size)
        {
            return new ArticleInfo[size];
        }
    };

    private final String source;
    private final String headline;
    private final String url;
    private final String sectionUid;
    private final String sectionName;
    private final String pageId;
    private final int articleType;

    private final String tmgId;
    private final boolean isPremium;
    private final boolean isCarousel;
    private final boolean isSponsored;

    /**
     * Only mutable field; holds 0 to 3 as read by hasNext and hasPrevious.
     */
    private int position;

    public ArticleInfo(final String source, final String headline, final String url, final int position)
    {
        this.source = source;
        this.headline = headline;
        this.url = url;
        this.position = position;

        // Notification articles get type 2000 and no section, page or id data, so isLive is false
        // for them and getSectionUid returns null.
        this.articleType = 2000;
        this.sectionUid = null;
        this.sectionName = null;

        this.pageId = null;
        this.tmgId = null;

        this.isPremium = false;
        this.isSponsored = false;

        this.isCarousel = false;
    }

    public ArticleInfo(final String source, final NewsSection section, final Preview preview,
            final int position)
    {
        // Both arguments are checked before any field is read from them, so a null gives
        // IllegalArgumentException rather than a NullPointerException partway through.
        if (preview == null)
        {
            throw new IllegalArgumentException("Must have a valid preview");
        }

        if (section == null)
        {
            throw new IllegalArgumentException("Must have a valid section");
        }

        this.source = source;
        this.headline = preview.getHeadline();
        this.url = preview.getUrl();
        this.position = position;
        this.articleType = preview.getArticleType();
        this.sectionUid = section.uid();
        this.sectionName = section.displayName();
        this.pageId = section.pageId();
        this.tmgId = preview.getTmgId();
        this.isPremium = preview.isPremium();
        this.isSponsored = preview.isSponsored();
        this.isCarousel = section.isCarouselSection();
    }

    /**
     * Read order must match writeToParcel exactly: three strings, two ints, four strings, then
     * three flags stored as ints. Any reordering on one side shifts every later field.
     */
    protected ArticleInfo(final Parcel in)
    {
        this.source = in.readString();
        this.headline = in.readString();
        this.url = in.readString();
        this.position = in.readInt();
        this.articleType = in.readInt();
        this.sectionUid = in.readString();
        this.sectionName = in.readString();
        this.pageId = in.readString();
        this.tmgId = in.readString();

        // Flags travel as ints, and any non-zero value reads as true.
        this.isPremium = in.readInt() != 0;
        this.isCarousel = in.readInt() != 0;
        this.isSponsored = in.readInt() != 0;
    }

    public static ArticleInfo fromNotification(final String headline, final String url)
    {
        return new ArticleInfo("notification", headline, url, 0);
    }

    /**
     * Starts at position 2, the middle, so both hasNext and hasPrevious are true until setIsFirst
     * or setIsLast changes it.
     */
    public static ArticleInfo fromStream(final Preview preview, final NewsSection section)
    {
        return new ArticleInfo("stream", section, preview, 2);
    }

    public static ArticleInfo fromStreamSingle(final Preview preview, final NewsSection section)
    {
        return new ArticleInfo("stream", section, preview, 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(final Object o)
    {
        boolean result = false;

        if (o instanceof ArticleInfo)
        {
            final ArticleInfo other = (ArticleInfo) o;
            // TextUtils.equals counts two nulls as equal. So two notification articles with the
            // same url match, but the same url under different section uids does not.
            if (TextUtils.equals(other.url, this.url) && TextUtils.equals(other.sectionUid, this.sectionUid))
            {
                result = true;
            }
        }

        return result;
    }

    public int getArticleType()
    {
        return this.articleType;
    }

    public String getHeadline()
    {
        return this.headline;
    }

    public String getPageId()
    {
        return this.pageId;
    }

    public String getSectionName()
    {
        return this.sectionName;
    }

    public String getSectionUid()
    {
        return this.sectionUid;
    }

    public String getSource()
    {
        return this.source;
    }

    public String getTmgId()
    {
        return this.tmgId;
    }

    public String getUrl()
    {
        return this.url;
    }

    /**
     * For example, position 1 gives next only, 2 gives both, 3 gives previous only, and 0 gives
     * neither.
     */
    public boolean hasNext()
    {
        return this.position == 1 || this.position == 2;
    }

    public boolean hasPrevious()
    {
        return this.position == 2 || this.position == 3;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same uid-and-url pair that equals compares, so equal articles share a hash; a
        // null uid contributes the text "null".
        return (this.sectionUid + " " + this.url).hashCode();
    }

    public boolean isInsideCarousel()
    {
        return this.isCarousel;
    }

    public boolean isLive()
    {
        return this.articleType == 2002;
    }

    public boolean isPremium()
    {
        return this.isPremium;
    }

    public boolean isSponsored()
    {
        return this.isSponsored;
    }

    /**
     * Package-private, so only code in the model package can move an article within its run.
     */
    void setIsFirst()
    {
        this.position = 1;
    }

    void setIsLast()
    {
        this.position = 3;
    }

    void setIsSingle()
    {
        this.position = 0;
    }

    /**
     * Order here defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.source);
        dest.writeString(this.headline);
        dest.writeString(this.url);
        dest.writeInt(this.position);
        dest.writeInt(this.articleType);
        dest.writeString(this.sectionUid);
        dest.writeString(this.sectionName);
        dest.writeString(this.pageId);
        dest.writeString(this.tmgId);

        dest.writeInt(this.isPremium ? 1 : 0);
        dest.writeInt(this.isCarousel ? 1 : 0);
        dest.writeInt(this.isSponsored ? 1 : 0);
    }
}
