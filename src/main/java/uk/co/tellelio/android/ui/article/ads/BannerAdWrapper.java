package uk.co.tellelio.android.ui.article.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The banner ad of one article page: the ad view and its index among the article's ads.
 */
public class BannerAdWrapper extends AdWrapper {

    private final int index;

    public BannerAdWrapper(PublisherAdView adView, int index) {
        super(adView);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setTag(Object tag) {
        getAdView().setTag(tag);
    }
}
