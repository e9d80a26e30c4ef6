/*
 * Base for ad items that keeps a location id and a fixed slot position, which subclasses pass to
 * their view holders on bind.
 */
package uk.co.tellelio.android.article.ui.model.assets;

public abstract class NewsAdAsset extends NewsAssetItem {

    private int position;
    private String locationId;

    NewsAdAsset(
            ArticleStickyAsset headerItem,
            String locationId,
            int position) {
        super(headerItem);
        this.locationId = locationId;
        this.position = position;
    }

    String locationId() {
        return locationId;
    }

    int position() {
        return position;
    }
}
