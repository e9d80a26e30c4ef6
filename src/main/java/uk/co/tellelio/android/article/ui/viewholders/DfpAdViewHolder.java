/*
 * Shows one ad from an ArticleAdGenerator inside the adFrame container of a recycled list row.
 * bind first detaches any ad left from an earlier bind, then asks the generator for the ad for the
 * given location and position, attaches it and reports it as displayed; if the generator returns
 * null the row is collapsed instead. unbind reports the current ad as hidden and marks it unbound
 * but leaves it attached, so its view is removed only on the next bind.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.ads.AdViewWrapper;
import uk.co.tellelio.android.app.utils.Utils;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;

/**
 * ViewHolder containing an AdView from Google DFP system and manages adding and pulling that
 * component onto our article recycler view.
 */
public final class DfpAdViewHolder extends ArticleBodyViewHolder {

    private final Context ctx;
    private final ViewGroup adFrame;
    private final int marginPx;

    private AdViewWrapper theAd;

    public DfpAdViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        // The application context is what the generator receives when it creates ads.
        this.ctx = view.getContext().getApplicationContext();
        this.adFrame = (ViewGroup) view.findViewById(R.id.adFrame);
        this.marginPx = ctx.getResources().getDimensionPixelSize(2131427490);
        reset();
    }

    private void displayAd(String locationId, int position, ArticleAdGenerator adGenerator) {
        theAd = adGenerator.getAdForSlot(ctx, locationId, position);
        if (theAd != null) {
            theAd.attachToView(adFrame);
            theAd.isBound(true);
            showView();
            // Bottom padding is set only on this branch.
            itemView.setPadding(0, 0, 0, marginPx);
        } else {
            // Collapses the row to zero height and GONE when the generator has no ad for this
            // slot.
            hideView();
        }
    }

    private void reset() {
        if (theAd != null) {
            AdUtils.log("Detaching AdView from view");
            // Removing the old ad's view first keeps it from staying in the frame when this row is
            // reused for another slot.
            adFrame.removeView(theAd.adView());
            theAd = null;
        }
    }

    public void bind(String locationId, int position, ArticleAdGenerator adGenerator) {
        // 1. Discard any previous data
        reset();

        // 2. Bind
        AdUtils.log("BINDING [%s, %d]", locationId, position);
        displayAd(locationId, position, adGenerator);
        if (theAd != null) {
            theAd.onDisplayed();
        } else {
            AdUtils.log("DFP bound, but null");
        }
    }

    public void unbind() {
        if (Utils.isDebugBuild()) {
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
