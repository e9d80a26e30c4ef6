/*
 * Shows an ad from ArticleAdGenerator inside the row's ad frame, chosen by location id and
 * position. bind detaches any ad left from the last binding, then attaches the new one or
 * collapses the row when none comes back. unbind reports the ad hidden and unbound but leaves its
 * view attached until the next bind.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.common.utils.Utils;

public final class DfpAdViewHolder extends ArticleBodyViewHolder {

    private final Context ctx;
    private final int marginPx;
    private final ViewGroup adFrame;

    /**
     * Ad currently held by this row; null when the generator had none for the slot.
     */
    private AdViewWrapper theAd;

    public DfpAdViewHolder(View v, FlexibleAdapter adapter) {
        super(v, adapter);
        ctx = itemView.getContext().getApplicationContext();
        adFrame = (ViewGroup) itemView.findViewById(R.id.adFrame);
        marginPx = ctx.getResources().getDimensionPixelSize(R.dimen.dfp_ad_margin);
        reset();
    }

    /**
     * reset runs first so the previous ad's view leaves the frame before another is attached;
     * onDisplayed is called only when an ad was returned.
     */
    public void bind(String adLocationId, int position, ArticleAdGenerator adGenerator) {
        reset();
        AdUtils.log("BINDING [%s, %d]", adLocationId, position);
        displayAd(adLocationId, position, adGenerator);
        if (theAd != null) {
            theAd.onDisplayed();
        } else {
            AdUtils.log("DFP bound, but null");
        }
    }

    /**
     * Does nothing when no ad is held, as in the constructor.
     */
    private void reset() {
        if (theAd != null) {
            AdUtils.log("Detaching AdView from view");
            ViewGroup parent = adFrame;
            parent.removeView(theAd.adView());
            theAd = null;
        }
    }

    /**
     * With an ad, the row is expanded and given a bottom padding of the ad margin; without one, it
     * is collapsed to zero height.
     */
    private void displayAd(String adLocationId, int position, ArticleAdGenerator adGenerator) {
        theAd = adGenerator.getAdForSlot(ctx, adLocationId, position);
        if (theAd != null) {
            theAd.attachToView(adFrame);
            theAd.isBound(true);
            showView();
            itemView.setPadding(0, 0, 0, marginPx);
        } else {
            hideView();
        }
    }

    /**
     * Logging happens only in debug builds; then the ad is told it is hidden and unbound, in that
     * order. theAd stays set, so the next bind's reset still detaches it.
     */
    public void unbind() {
        if (Utils.INSTANCE.isDebugBuild()) {
            if (theAd != null) {
                AdUtils.log("UNBINDING [%s, %d]", theAd.locationId(), theAd.position());
            } else {
                AdUtils.log("UNBINDING, but no adview assigned");
            }
        }

        if (theAd != null) {
            theAd.onHidden();
        }

        if (theAd != null) {
            theAd.isBound(false);
        }
    }

}
