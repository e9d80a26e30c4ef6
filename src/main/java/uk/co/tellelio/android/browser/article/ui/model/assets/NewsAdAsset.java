/*
 * Abstract item that stores a location id and a position under a sticky parent. The
 * package-private constructor and accessors limit their use to this package.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

public abstract class NewsAdAsset extends NewsAssetItem {

    private String locationId;
    private int    position;

    NewsAdAsset(final ArticleStickyAsset parent, final String locationId, int position) {
        super(parent);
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
