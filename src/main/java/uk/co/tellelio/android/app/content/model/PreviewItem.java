/*
 * Wraps one stream card: either a Preview from the content API together with its NewsSection, or
 * an advert placeholder with no Preview. The factory methods set the card type, the sponsored flag
 * and the colour scheme. For image assets, configureAssets picks a single rendition for the screen
 * width and works out the card's pixel height so it can be sized before loading. Callers set the
 * stream and sponsored positions after creation.
 */
package uk.co.tellelio.android.app.content.model;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import uk.co.tellelio.android.app.content.ContentUtils;
import uk.co.tellelio.corelib.contentapi.model.Image;
import uk.co.tellelio.corelib.contentapi.model.Preview;
import uk.co.tellelio.corelib.contentapi.model.Rendition;
import uk.co.tellelio.corelib.contentapi.model.assets.Asset;

public class PreviewItem {
    private final Preview preview;
    private final NewsSection section;

    private String cardAssetUrl;
    private String cardType;
    private ColourScheme colourScheme;
    private boolean sponsored;
    private int streamPosition;
    private int sponsoredPosition;
    private int cardAssetHeight;

    /**
     * This only acts on "image" assets that have a matching rendition. Otherwise cardAssetUrl
     * stays null and cardAssetHeight stays 0.
     */
    private void configureAssets(int width) {
        if (preview != null) {
            Asset asset = preview.getAsset();
            if (asset != null && asset.getType().equals("image")) {
                Image image = (Image) asset.getAsset();
                Rendition rendition = ContentUtils.findDeviceRendition(width, image.getRenditions());

                if (rendition != null) {
                    // For example, an 800x450 rendition gives a ratio of 0.5625, so at width 1080
                    // the height is 607.5, which the int cast truncates to 607.
                    double aspectRatio = (double) rendition.getHeight() / (double) rendition.getWidth();

                    // Keep only the chosen rendition so the rest don't waste memory
                    image.getRenditions().clear();
                    image.getRenditions().add(rendition);

                    // Store the asset url and the height so the card can be pre-sized
                    cardAssetUrl = rendition.getUrl();
                    cardAssetHeight = (int) (aspectRatio * (double) width);
                }
            }
        }
    }

    /**
     * Empty placeholder advert.
     */
    public static PreviewItem createAd(NewsSection section) {
        PreviewItem item = new PreviewItem(section);
        item.cardType = "dfp_ad";
        // Adverts start at stream position -1, while articles keep the int default of 0 until
        // setStreamPosition is called. Adverts also get no colour scheme.
        item.streamPosition = -1;
        item.sponsored = false;
        return item;
    }

    /**
     * Create an article from a preview.
     */
    public static PreviewItem createArticle(Preview preview, int screenWidth, NewsSection section, ColourScheme scheme) {
        // The two-argument constructor throws on a null preview, so these factories need a
        // non-null Preview.
        PreviewItem item = new PreviewItem(preview, section);
        item.configureAssets(screenWidth);

        // Card type is a hint about which kind of card to put up onscreen.
        item.cardType = preview.getCardType();
        item.sponsored = false;
        item.colourScheme = scheme;
        return item;
    }

    /**
     * Create a sponsored article from a preview. Just like any other article, but flagged as sponsored.
     */
    public static PreviewItem createSponsored(Preview preview, int screenWidth, NewsSection section, ColourScheme scheme) {
        // Identical to createArticle except that the sponsored flag is set to true.
        PreviewItem item = new PreviewItem(preview, section);
        item.configureAssets(screenWidth);

        item.cardType = preview.getCardType();
        item.sponsored = true;
        item.colourScheme = scheme;
        return item;
    }

    public PreviewItem(Preview preview, NewsSection section) {
        if (preview == null) {
            throw new NullPointerException("Preview is null!");
        }

        this.preview = preview;
        this.section = section;
    }

    public PreviewItem(NewsSection section) {
        this.preview = null;
        this.section = section;
    }

    public int getArticleType() {
        // Adverts, which have no preview, report article type 2000.
        return preview != null ? preview.getArticleType() : 2000;
    }

    public String getBespokeCardAsset() {
        // Returns the asset URL only for "bespoke" cards, and null for every other card type even
        // when a URL was resolved.
        return TextUtils.equals(cardType, "bespoke") ? cardAssetUrl : null;
    }

    public int getCardAssetHeight() {
        return cardAssetHeight;
    }

    public String getCardAssetUrl() {
        return cardAssetUrl;
    }

    /**
     * Dictates what type of card will be displayed onscreen
     */
    public String getCardType() {
        return cardType;
    }

    public ColourScheme getColourScheme() {
        return colourScheme;
    }

    public String getHeadline() {
        return preview != null ? preview.getHeadline() : null;
    }

    public String getPageId() {
        // Both getPageId and getSectionUid dereference section, so they need a non-null section.
        return section.pageId();
    }

    public Preview getPreview() {
        return preview;
    }

    public String getSectionUid() {
        return section.uid();
    }

    public int getSponsoredPosition() {
        return sponsoredPosition;
    }

    public int getStreamPosition() {
        return streamPosition;
    }

    public String getTmgId() {
        return preview != null ? preview.getTmgId() : null;
    }

    public boolean isAdvert() {
        // An item counts as an advert because it has no preview, not because of its card type.
        return preview == null;
    }

    public boolean isLive() {
        return preview != null && preview.isLive();
    }

    public boolean isPremium() {
        return preview != null && preview.isPremium();
    }

    public boolean isSponsored() {
        // Every call on a sponsored item adds a Crashlytics log line, so this getter has a side
        // effect.
        if (sponsored) {
            Crashlytics.log("isSponsored == true. sponsoredPos == " + sponsoredPosition);
        }

        return sponsored;
    }

    public NewsSection section() {
        return section;
    }

    public void setSponsoredPosition(int position) {
        sponsoredPosition = position;
    }

    public void setStreamPosition(int position) {
        streamPosition = position;
    }
}
