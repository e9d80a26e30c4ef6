/*
 * Builds DFP ad unit paths and PublisherAdRequests. Targeting key-values go into a bundle passed
 * as AdMob network extras, and build attaches it along with an optional content URL. Index pages
 * target section, id, slot and position; article banners target section and article id and use the
 * article URL as content URL.
 */
package uk.co.tellelio.android.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.Locale;

import uk.co.tellelio.android.model.Section;

/**
 * DFP ad units and ad requests of the index pages and article banners; a request carries the
 * section, the position of the ad and the page it is shown on.
 */
public class AdRequestBuilder {

    private static final String AD_UNIT_BASE = "/YOUR_DFP_NETWORK_CODE/app/";

    /**
     * The section's ad unit: the section name, or its id when it has no name.
     */
    public static String composeAdUnitId(String sectionName, String sectionId) {
        // E.g. name "Top Stories" gives AD_UNIT_BASE + "top_stories"; an empty name falls back to
        // the id, lower-cased and with spaces replaced in the same way.
        String zone = TextUtils.isEmpty(sectionName) ? sectionId : sectionName;
        // A fixed locale keeps the lower-casing the same whatever the device's language.
        return AD_UNIT_BASE + zone.toLowerCase(Locale.UK).replace(' ', '_');
    }

    public static PublisherAdRequest createIndexPageAdRequest(String sectionName, String tmgId, String adMobSlot,
                                                              int adPos, Section section) {
        return build(indexPageTargeting(sectionName, tmgId, adMobSlot, adPos), Util.buildContentUrl(section));
    }

    public static PublisherAdRequest createMyStoriesIndexPageAdRequest(String sectionName, String tmgId,
                                                                       String adMobSlot, int adPos, String channelName) {
        return build(indexPageTargeting(sectionName, tmgId, adMobSlot, adPos),
                Util.buildContentUrl(sectionName, channelName));
    }

    public static PublisherAdRequest createArticleBannerAdRequest(String sectionName, String articleId, String articleUrl) {
        Bundle targeting = new Bundle();
        targeting.putString("section", sectionName);
        targeting.putString("article", articleId);
        return build(targeting, articleUrl);
    }

    private static Bundle indexPageTargeting(String sectionName, String tmgId, String adMobSlot, int adPos) {
        Bundle targeting = new Bundle();
        targeting.putString("section", sectionName);
        targeting.putString("id", tmgId);
        targeting.putString("slot", adMobSlot);
        // The position is sent as a string, like the other values.
        targeting.putString("pos", String.valueOf(adPos));
        return targeting;
    }

    private static PublisherAdRequest build(Bundle targeting, String contentUrl) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, targeting);
        // A null or empty URL leaves the content URL unset.
        if (!TextUtils.isEmpty(contentUrl)) {
            builder.setContentUrl(contentUrl);
        }
        return builder.build();
    }
}
